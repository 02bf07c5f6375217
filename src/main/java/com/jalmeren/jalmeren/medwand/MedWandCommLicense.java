/*
 * Plain holder of licence settings as public mutable fields. It carries a company name, a start
 * and end date string and a user count. For each device module it has a boolean enable flag and a
 * key string, which whatever reads this object consumes.
 */
package com.jalmeren.jalmeren.medwand;

public class MedWandCommLicense {

    public String Company = "JalmeRen";

    public String StartDate = "5/1/2021";

    public String EndDate = "12/1/2021";

    public int Users = 100;

    public String PrimaryKey = "YOUR_PRIMARY_LICENSE_KEY";

    //------------------Medwand---------------------//

    public  boolean MedWand = true;

    public String MedWandKey = "YOUR_MEDWAND_LICENSE_KEY";


    public  boolean Stethoscope = true;

    public String StethoscopeKey = "YOUR_STETHOSCOPE_LICENSE_KEY";


    //-------------------Bongiovi --------------------//


    public  boolean Bongiovi = false;

    public String BongioviKey = "YOUR_BONGIOVI_LICENSE_KEY";

    //------------------Otoscope------------------//

    public boolean Otoscope = true;

    public String OtoscopeKey = "YOUR_OTOSCOPE_LICENSE_KEY";

}
