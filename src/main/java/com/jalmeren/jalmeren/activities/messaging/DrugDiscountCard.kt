/*
 * Shows drug discount cards as slides, using a card list loaded from a JSON string held by the
 * Engine singleton. onCreate parses that string with fromJsonToArray and gives the same list to
 * two sliders: the image slider gets SlideModel urls, and the other slider gets a SliderAdapter.
 * The title bar starts with a string resource passed in the intent. It is then replaced by the
 * first card's name, and later by the name of whichever slide is current.
 */
package com.jalmeren.jalmeren.activities.messaging

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.denzcoskun.imageslider.interfaces.ItemChangeListener
import com.denzcoskun.imageslider.models.SlideModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityDrugDiscountCardBinding
import com.jalmeren.jalmeren.utils.Engine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

class DrugDiscountCard : AppCompatActivity() {

    private lateinit var binding: ActivityDrugDiscountCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drug_discount_card)
        // The extra holds a string resource id, not text, and defaults to R.string.cards when the
        // caller passes none.
        val title = intent.getIntExtra("title", R.string.cards)
        binding.tvTitle.setText(getString(title))
        val back: ImageView = findViewById(R.id.imgBack)
        back.visibility = View.VISIBLE
        back.setImageResource(R.drawable.back_icon_w)
        back.setOnClickListener { v: View? -> onBackPressed() }

        var sliderDataArrayList:ArrayList<SliderData?>

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case leads
        // to an empty card list.
        if (!TextUtils.isEmpty(Engine.getInstance().DrugDiscountCard)){
            val json = Engine.getInstance().DrugDiscountCard
             sliderDataArrayList =
                fromJsonToArray(
                    json
                ) as ArrayList<SliderData?>
        }else{
            //Dummy Array
           sliderDataArrayList = ArrayList<SliderData?>()
        }

        binding.imageSlider.setItemChangeListener(object : ItemChangeListener {
            override fun onItemChanged(position: Int) {
                // Uses the current card's name when it is present and non-empty, and otherwise
                // falls back to the first card's name; for example, if position 2 has a blank
                // name, card 0's name is shown.
                binding.tvTitle.setText(
                    if (sliderDataArrayList[position]?.name != null && !TextUtils.isEmpty(
                            sliderDataArrayList[position]!!.name
                        )
                    ) sliderDataArrayList[position]!!.name else sliderDataArrayList[0]!!.name
                )
            }
        })

        // With no cards, the title keeps the intent-supplied string.
        if (sliderDataArrayList.size > 0) {
            binding.tvTitle.setText(sliderDataArrayList[0]!!.name)
        }
        // Every entry must be non-null here, since each one is dereferenced to take its url.
        binding.imageSlider.setImageList(ArrayList(sliderDataArrayList.map { SlideModel(it!!.url) }))

        if (sliderDataArrayList.size < 2) {
            binding.imageSlider.stopSliding()
        } else {
            binding.imageSlider.stopSliding()
            binding.imageSlider.startSliding()
        }
        // This runs after both branches, so the image slider ends up not sliding whatever the list
        // size.
        binding.imageSlider.stopSliding()

        val sliderAdapter = SliderAdapter(this, sliderDataArrayList)
        binding.slider.autoCycleDirection = View.LAYOUT_DIRECTION_LTR
        binding.slider.setSliderAdapter(sliderAdapter)
        binding.slider.isAutoCycle = false
    }

    @Throws(IOException::class)
    fun fromJsonToArray(json: String): List<SliderData?> {
        val gson = Gson()
        val listType = object : TypeToken<List<SliderData?>?>() {}.type
        return gson.fromJson(json, listType)
    }
}
