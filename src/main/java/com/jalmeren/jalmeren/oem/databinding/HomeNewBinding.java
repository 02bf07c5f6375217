/*
 * Gives typed access to twenty-three views of the home_new layout, among them the profile header,
 * the tag line, two guidelines, a scroll view with a RecyclerView, a support frame with a
 * notification dot and several action images. Five include* views stand for included sections of
 * the screen. Inflating runs through ViewDataBinding.inflateInternal with R.layout.home_new, and
 * bind resolves an existing tree against the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass locates every view once and passes them all
 * to the protected constructor. Because the fields are final, a change to the layout's ids or view
 * types needs a matching change in the subclass's slot table and casts.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaBoldTextview;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeNewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnReviewDetails;

    @NonNull
    public final CircleImageView circleProfileImg;

    /**
     * A plain TextView shown next to circleProfileImg; the two are separate views and neither
     * drives the other here.
     */
    @NonNull
    public final TextView circleProfileTxt;

    @NonNull
    public final FrameLayout flSupport;

    /**
     * Guidelines are layout anchors with no drawing of their own; they are exposed so code can
     * move them at runtime.
     */
    @NonNull
    public final Guideline glTop;

    @NonNull
    public final Guideline glVertical;

    @NonNull
    public final ImageView imgChatGPT;

    @NonNull
    public final ImageView imgTop;

    @NonNull
    public final ImageView imgVitals;

    /**
     * The include* fields are typed as plain View, so no nested binding object is exposed for the
     * included sections; their children must be found through these views.
     */
    @NonNull
    public final View includeCognifitAssessment;

    @NonNull
    public final View includeEShop;

    @NonNull
    public final View includeINeedMedicalAssistance;

    @NonNull
    public final View includeLay4;

    @NonNull
    public final View includeVideoVisit;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * A bare View rather than an image, so showing or hiding it is the only thing callers can do
     * through this type.
     */
    @NonNull
    public final View notificationDot;

    @NonNull
    public final AppCompatImageView profileEditImg;

    /**
     * The list of home entries lives inside nestedScrollView; code that scrolls the list may have
     * to coordinate with that parent.
     */
    @NonNull
    public final RecyclerView rvHomeView;

    @NonNull
    public final HelveticaBoldTextview tvTagLine;

    @NonNull
    public final TextView txtCallReJoin;

    @NonNull
    public final View viewTop;

    @NonNull
    public final HelveticaRegularTextview welcometxtTxt;

    /**
     * Twenty-three views arrive in alphabetical field order; the subclass casts its slot array to
     * match this exact sequence.
     */
    protected HomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnReviewDetails,
        CircleImageView circleProfileImg,
        TextView circleProfileTxt, FrameLayout flSupport,
        Guideline glTop,
        Guideline glVertical, ImageView imgChatGPT,
        ImageView imgTop, ImageView imgVitals, View includeCognifitAssessment,
        View includeEShop, View includeINeedMedicalAssistance, View includeLay4,
        View includeVideoVisit, ImageView ivChat,
        NestedScrollView nestedScrollView, View notificationDot,
        AppCompatImageView profileEditImg,
        RecyclerView rvHomeView,
        HelveticaBoldTextview tvTagLine, TextView txtCallReJoin,
        View viewTop, HelveticaRegularTextview welcometxtTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReviewDetails = btnReviewDetails;
        this.circleProfileImg = circleProfileImg;
        this.circleProfileTxt = circleProfileTxt;
        this.flSupport = flSupport;
        this.glTop = glTop;
        this.glVertical = glVertical;
        this.imgChatGPT = imgChatGPT;
        this.imgTop = imgTop;
        this.imgVitals = imgVitals;
        this.includeCognifitAssessment = includeCognifitAssessment;
        this.includeEShop = includeEShop;
        this.includeINeedMedicalAssistance = includeINeedMedicalAssistance;
        this.includeLay4 = includeLay4;
        this.includeVideoVisit = includeVideoVisit;
        this.ivChat = ivChat;
        this.nestedScrollView = nestedScrollView;
        this.notificationDot = notificationDot;
        this.profileEditImg = profileEditImg;
        this.rvHomeView = rvHomeView;
        this.tvTagLine = tvTagLine;
        this.txtCallReJoin = txtCallReJoin;
        this.viewTop = viewTop;
        this.welcometxtTxt = welcometxtTxt;
    }

    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and forwards to the inflating overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeNewBinding>inflateInternal(inflater, R.layout.home_new, root, attachToRoot, component);
    }

    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the overload below passes a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HomeNewBinding>inflateInternal(inflater, R.layout.home_new, null, false, component);
    }

    public static HomeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view against home_new and casts it to this type.
        return (HomeNewBinding)bind(component, view, R.layout.home_new);
    }
}
