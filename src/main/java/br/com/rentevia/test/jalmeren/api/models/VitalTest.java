/*
 * Runs a Vital record through create, read, update and delete against the service as a signed-in
 * user. setUp signs the user in before each test. The test first deletes existing vitals of type
 * 6, then saves one with a fixed date, saves it again and checks the count and fields after each
 * step, ending with deletion.
 */
package br.com.rentevia.test.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.User;
import br.com.rentevia.jalmeren.api.models.Vital;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class VitalTest {
	public User user;
	
	@Before
	public void setUp() {
		
		user = new User();
        user.setEmail("junit@test.example");
        user.setPassword("PASSWORD_PLACEHOLDER");
        user.signIn(); 
	}
	
	@Test
	public void testFullVitalRestOperations() {
		
		// get all vitals of this type and delete them
		Vital vital = new Vital();
		vital.setUser(user);
        vital.setVitalTypeId(Integer.toString(6));
        
        ArrayList<RestfulResource> vList = vital.all();
        // A null list means nothing to clear; each fetched record gets weight data and the user
        // before its destroy is asserted, so the later counts start from zero.
        if (vList != null) {   
	        Iterator<RestfulResource> iterator = vList.iterator();
	        while (iterator.hasNext()) {
	        	Vital v = (Vital) iterator.next();
	        	
	        	v.setWeightVitalData("1", "1", "1");
	        	
	        	v.setUser(user);
	        	Assert.assertTrue(v.destroy());
	        }
        }
        
        vital = new Vital();
        vital.setUser(user);
        vital.setVitalTypeId(Integer.toString(6));
        
        // not saved object should contain nothing
		Assert.assertEquals(0, vital.all().size());		
		
        vital.setVitalData("");
        
		// use a specific vitalDate
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm a");
   		Calendar cal = Calendar.getInstance();
   		cal.clear();
   		String sampleDate = "Mon Mar 14 2011 16:02 PM";
   		try {
   			// On a parse failure only the trace prints and cal stays cleared, so the exact date
   			// assertion below fails.
   			cal.setTime(sdf.parse(sampleDate));
   		} catch (ParseException e) {
   			e.printStackTrace();
   		}
		
   		vital.setVitalDate("" + cal.getTimeInMillis());
   		
		Assert.assertTrue(vital.save());  
		
		// Comparing Timestamps built from the same millis checks that save kept the date it was
		// given.
		Assert.assertEquals(new Timestamp(Long.parseLong(vital.getVitalDate())), new Timestamp(Long.parseLong(""+ cal.getTimeInMillis() )));
		
		Assert.assertNotNull(vital.getVitalId());
		Assert.assertNotNull(vital.getVitalDate());
		Assert.assertEquals("1300129320000", vital.getVitalDate());
		
		// save again
		vital.setVitalTypeId(Integer.toString(6));
		// The count of one that follows means this second save must update the record rather than
		// add one.
		Assert.assertTrue(vital.save());
		
		Assert.assertNotNull(vital.getVitalId());
		Assert.assertNotNull(vital.getVitalDate());
		
		// expect it get saved
		Assert.assertEquals(1, vital.all().size());
		
		Assert.assertTrue(vital.destroy());
		
		// Destroy clears the id but keeps the date.
		Assert.assertNull(vital.getVitalId());
		Assert.assertNotNull(vital.getVitalDate());
		         
		// should contain nothing now because removed object       
		Assert.assertEquals(0, vital.all().size());
		
		// one more time, now with a 12-hour format
		sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
   		cal = Calendar.getInstance();
   		sampleDate = "Wed Jan 16 2013 2:15 PM";
   		try {
   			cal.setTime(sdf.parse(sampleDate));
   		} catch (ParseException e) {
   			e.printStackTrace();
   		}
   		
	}	

}
