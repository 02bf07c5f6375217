/*
 * Lists the clinic's group meetings that the user has not joined yet and lets them join one. The
 * meetings the user already has arrive as the "groupMeeting" argument. onCreateView binds the
 * views and reads that argument, then onViewCreated fetches the clinic's meetings, drops any whose
 * id is already in the user's list, and hands the rest to the recycler. Tapping a row opens a
 * confirm dialog; confirming sends an add-participant request, and the screen navigates back once
 * it succeeds.
 */
package com.jalmeren.jalmeren.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.newiVisit.GroupMeetingListAdapter;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddToMeetingListFragment extends BaseFragment implements RecyclerClick {

ImageView imgBack;
AppCompatTextView txtTitle,txtNoRecord;
View view;
RecyclerView rcMeetingList;
NavController navController;
GroupMeeting meeting;
Context context;
ServiceHandler serviceHandler;

/**
 * Holds the same list the adapter shows, so a tapped row's position points at the right meeting;
 * it stays empty until a fetch returns at least one meeting.
 */
List<GroupMeeting.GroupMeetingList> meetingList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_add_to_meeting_list, container, false);
        // Order matters: find binds the views that initial and onclick then use.
        find();
        initial();
        onclick();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through the parent fragment; both the back arrow and a successful join
        // navigate with it.
        navController = NavHostFragment.findNavController(requireParentFragment());
        // Runs after onCreateView, so serviceHandler and the user's existing meeting list from
        // initial are already set.
        getMeetingList();

    }

    private void getMeetingList(){
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        GroupMeeting.Request meetingRequest=new GroupMeeting.Request();
        meetingRequest.setClinicID(Engine.getInstance().clinicId);
        serviceHandler.getGroupMeetingList(Engine.getInstance().user_iD, meetingRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // This local hides the field of the same name, so the user's existing list is
                // reached through AddToMeetingListFragment.this.meeting.
                GroupMeeting meeting=(GroupMeeting)data;
                List<GroupMeeting.GroupMeetingList> aftermatchedListData=meeting.getMeetingList();
                // Drop meetings that are already in the user's list
                for (int i=0;i<aftermatchedListData.size();i++)
                {
                    for (int j=0;j<AddToMeetingListFragment.this.meeting.getMeetingList().size();j++)
                    {
                        if (aftermatchedListData.get(i).getId().equals(AddToMeetingListFragment.this.meeting.getMeetingList().get(j).getId()))
                        {
                                // After a removal the next item shifts into index i, so i-- makes
                                // the outer loop's i++ land on it again. Example: fetched ids [A,
                                // B, C] with B already joined; B at index 1 is removed, i drops to
                                // 0 and then rises to 1, which now holds C.
                                aftermatchedListData.remove(i);
                                i--;
                                break;
                        }
                    }
                }
                // An empty result, whether nothing came back or every meeting was already joined,
                // shows the no-record text instead of a list.
                if (aftermatchedListData.size()>0)
                {
                    initiateRecycler(aftermatchedListData);
                }else {
                    txtNoRecord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                // A failed fetch shows the same no-record text, and the failure message is not
                // displayed.
                txtNoRecord.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        });
    }

    private void initiateRecycler(List<GroupMeeting.GroupMeetingList> meetingLists){
        meetingList=meetingLists;
        rcMeetingList.setHasFixedSize(true);
        rcMeetingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports taps back through this fragment's onClicked.
        GroupMeetingListAdapter adapter=new GroupMeetingListAdapter(meetingLists,AddToMeetingListFragment.this);
        rcMeetingList.setAdapter(adapter);

    }

    private void find(){
        imgBack=view.findViewById(R.id.imgBack);
        txtTitle=view.findViewById(R.id.txtTitle);
        rcMeetingList=view.findViewById(R.id.rcMeeting);
        txtNoRecord=view.findViewById(R.id.txtNoRecord);
    }

    private void initial(){
        context=requireContext();
        serviceHandler=new ServiceHandler(context);
        txtTitle.setText(Engine.getInstance().setLanguageValue("kMeeting"));
        // The caller must pass a GroupMeeting under "groupMeeting", because the duplicate filter
        // reads its meeting list.
        meeting=(GroupMeeting)getArguments().getSerializable("groupMeeting");
        // The setCustomColor string resource acts as a flag; when it is "true", the title and back
        // icon take the custom text colour.
        if (getResources().getString(R.string.setCustomColor).equals("true"))
        {
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }
    }

    private void onclick(){
        imgBack.setOnClickListener(v -> navController.navigateUp());
    }

    @Override
    public void onClicked(int section, int position, Object object) {
        Log.e("","");
        meetingDialog(position);
    }

    private void meetingDialog(int pos){
        // Not cancellable, so only the Yes or Cancel button closes it.
        final Dialog dialog = new Dialog(requireActivity(), R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ios_like_alert);
        TextView viewContent = (TextView) dialog.findViewById(R.id.tvalertcontent);
        // The meeting title is wrapped in bold tags and rendered through Html.fromHtml.
        viewContent.setText(Html.fromHtml("Are you sure want to add <b>"+ meetingList.get(pos).getTitle()+"</b> in your group meeting list"));
        TextView viewOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView viewCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        viewOk.setText(Engine.getInstance().getLocalizedString("kYes","Yes"));
        viewCancel.setText(Engine.getInstance().getLocalizedString("kCancel","Cancel"));
        viewOk.setOnClickListener(v -> {
            // The dialog closes first, then the request starts and shows its own loading
            // indicator.
            dialog.dismiss();
            addParticipant(pos);
        });
        viewCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    void addParticipant(int pos){
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        GroupMeeting.AddParticipantRequest request=new GroupMeeting.AddParticipantRequest();
        // Sends the logged-in user's id as the participant, together with the chosen row's meeting
        // id.
        request.setParticipant(Engine.getInstance().loginUserId);
        request.setId(meetingList.get(pos).getId());
        serviceHandler.addGroupMeeting(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                navController.navigateUp();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // On failure the server message appears as a toast and the list stays open, so the
                // user can tap the meeting again.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Returns null; this screen builds its view in onCreateView instead.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    /**
     * BaseFragment hooks for date entry and permissions; this screen leaves them empty.
     */
    @Override
    protected void handleDateTimeEntry(Calendar myCal) {

    }

    @Override
    protected void handleDateEntry(Calendar myCal) {

    }

    @Override
    protected void permission(String role) {

    }
}
