package com.jalmeren.jalmeren.views.medications;

import android.os.Bundle;

import br.com.dina.ui.widget.UIButton;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base of a medication product's "more information" screen: one button row per follow-up action
 * (monograph, price search, GoodRx prices, Walgreens refill, saving card, FDA report).
 */
public class MoreInformationView extends BaseNewView {
    protected UIButton drugInformation, priceSearch, goodrx, refillWalgreens, pharmacy_pres_uib, reportToFDA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_information);
        drugInformation = findViewById(R.id.drugInformation);
        priceSearch = findViewById(R.id.priceSearch);
        goodrx = findViewById(R.id.goodrx);
        refillWalgreens = findViewById(R.id.refillWalgreens);
        pharmacy_pres_uib = findViewById(R.id.pharmacy_pres_uib);
        reportToFDA = findViewById(R.id.reportToFDA);
        if (title != null)
            title.setText(Engine.getInstance().getLocalizedString("kMoreInformation", "More Information"));
    }
}
