/*
 * Hosts the health discount flow: the activity only inflates its data-bound layout, whose fragment
 * container supplies the navigation host that screens use to move between steps.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityHealthDiscountProgramBinding

class HealthDiscountProgramActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHealthDiscountProgramBinding
    private val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_graph_health_discount) as NavHostFragment
    }
    /**
     * Resolved lazily on first use, so it must not be read before onCreate has set the content
     * view.
     */
    val navController by lazy {
        navHostFragment.navController
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_discount_program)
    }

}
