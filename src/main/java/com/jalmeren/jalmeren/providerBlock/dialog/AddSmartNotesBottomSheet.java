/*
 * Shows a full-screen dialog where the user edits a note's title and its rich-text HTML body, then
 * returns both through a listener. onCreateView inflates the layout, finding() binds the views and
 * calls setData(), which fills in the title and editor and builds the formatting toolbar, and only
 * then does onClick() wire the buttons. The toolbar is a RecyclerView of RichTextModel entries,
 * and the adapter callback maps each entry's selection type to a RichEditor command. Pressing OK
 * checks that the title and HTML are non-empty and shows a localized toast if not; only when both
 * are present does it call the listener and dismiss.
 */
package com.jalmeren.jalmeren.providerBlock.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.config.RichOptionEnum;
import com.jalmeren.data.model.customModels.RichTextModel;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.RichTextOptionAdapter;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

public class AddSmartNotesBottomSheet extends DialogFragment {
    /**
     * Root of the inflated layout, assigned in onCreateView before finding() uses it to look up
     * every child view.
     */
    View v;

    /**
     * Initial title and HTML body from the constructor, read once by setData(); the values
     * returned on OK come from the views, not from these fields.
     */
    String tittle, desc;
    TextView tvTittle, tvCancel, tvOk, tvDescription;
    RichEditor mEditor;
    RecyclerView recyclerView;

    /**
     * Receives the title text and the editor's HTML, and is called only after both pass the empty
     * checks in onClick().
     */
    public interface OnSmartNoteActionListener {
        void onSmartNoteDetected(String smartNote, String desc);
    }

    OnSmartNoteActionListener onSmartNoteActionListener;

    public AddSmartNotesBottomSheet(OnSmartNoteActionListener onSmartNoteActionListener, String smartNote, String desc) {
        this.tittle = smartNote;
        this.desc = desc;
        this.onSmartNoteActionListener = onSmartNoteActionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view itself. finding() must run
        // before onClick(), since the click wiring dereferences tvOk and tvCancel, which finding()
        // assigns.
        v = inflater.inflate(R.layout.item_add_smart_notes, container, false);
        finding();
        onClick();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window can be absent, so it is checked before the dialog is stretched to
        // MATCH_PARENT both ways, replacing the default wrap-content size.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public int getTheme() {
        // DialogFragment reads this style when it creates its dialog, so this controls the
        // dialog's look.
        return R.style.BaseBottomSheetDialog;
    }

    /**
     * Called at the end of finding(), so every view field is already bound when the title, HTML
     * and toolbar are set.
     */
    private void setData() {
        tvTittle.setText(tittle);
        mEditor.setHtml(desc);
        setUpRichText();

    }

    /**
     * Builds 19 toolbar entries, each unselected at first: redo, undo, bold, italic, three
     * alignments, bullets, numbers, underline, strike, H1 to H6, superscript and subscript. They
     * are added in that order, and the adapter receives the list in that order.
     */
    private void setUpRichText() {
        ArrayList<RichTextModel> richTextOptions = new ArrayList<>();

        RichTextModel makeRedo = new RichTextModel();
        makeRedo.setDrawableRes(R.drawable.format_redo);
        makeRedo.setSelected(false);
        makeRedo.setSelectionType(RichOptionEnum.MAKE_REDO);
        richTextOptions.add(makeRedo);

        RichTextModel makeUndo = new RichTextModel();
        makeUndo.setSelectionType(RichOptionEnum.MAKE_UNDO);
        makeUndo.setSelected(false);
        makeUndo.setDrawableRes(R.drawable.format_undo);
        richTextOptions.add(makeUndo);

        RichTextModel makeBold = new RichTextModel();
        makeBold.setDrawableRes(R.drawable.format_bold);
        makeBold.setSelected(false);
        makeBold.setSelectionType(RichOptionEnum.MAKE_BOLD);
        richTextOptions.add(makeBold);

        RichTextModel makeIt = new RichTextModel();
        makeIt.setSelectionType(RichOptionEnum.MAKE_ITALIC);
        makeIt.setSelected(false);
        makeIt.setDrawableRes(R.drawable.format_italic);
        richTextOptions.add(makeIt);

        RichTextModel alignLeft = new RichTextModel();
        alignLeft.setDrawableRes(R.drawable.format_align_left);
        alignLeft.setSelectionType(RichOptionEnum.LEFT_ALIGN);
        alignLeft.setSelected(false);
        richTextOptions.add(alignLeft);

        RichTextModel alignCenter = new RichTextModel();
        alignCenter.setSelected(false);
        alignCenter.setSelectionType(RichOptionEnum.CENTER_ALIGN);
        alignCenter.setDrawableRes(R.drawable.format_center_align);
        richTextOptions.add(alignCenter);

        RichTextModel alignRight = new RichTextModel();
        alignRight.setDrawableRes(R.drawable.format_align_right);
        alignRight.setSelected(false);
        alignRight.setSelectionType(RichOptionEnum.RIGHT_ALIGN);
        richTextOptions.add(alignRight);

        RichTextModel bulletFormat = new RichTextModel();
        bulletFormat.setDrawableRes(R.drawable.format_bullet_point);
        bulletFormat.setSelected(false);
        bulletFormat.setSelectionType(RichOptionEnum.BULLET_POINT);
        richTextOptions.add(bulletFormat);

        RichTextModel numberFormat = new RichTextModel();
        numberFormat.setDrawableRes(R.drawable.format_number_point);
        numberFormat.setSelected(false);
        numberFormat.setSelectionType(RichOptionEnum.NUMBER_POINT);
        richTextOptions.add(numberFormat);

        RichTextModel underLineFormat = new RichTextModel();
        underLineFormat.setSelectionType(RichOptionEnum.UNDERLINE);
        underLineFormat.setSelected(false);
        underLineFormat.setDrawableRes(R.drawable.format_underline);
        richTextOptions.add(underLineFormat);

        RichTextModel strikeFormat = new RichTextModel();
        strikeFormat.setSelectionType(RichOptionEnum.STRIKE);
        strikeFormat.setSelected(false);
        strikeFormat.setDrawableRes(R.drawable.format_strike);
        richTextOptions.add(strikeFormat);

        RichTextModel h1 = new RichTextModel();
        h1.setSelectionType(RichOptionEnum.H1);
        h1.setSelected(false);
        h1.setDrawableRes(R.drawable.format_header_h1);
        richTextOptions.add(h1);

        RichTextModel h2 = new RichTextModel();
        h2.setSelectionType(RichOptionEnum.H2);
        h2.setSelected(false);
        h2.setDrawableRes(R.drawable.format_header_h2);
        richTextOptions.add(h2);

        RichTextModel h3 = new RichTextModel();
        h3.setSelectionType(RichOptionEnum.H3);
        h3.setSelected(false);
        h3.setDrawableRes(R.drawable.format_header_h3);
        richTextOptions.add(h3);

        RichTextModel h4 = new RichTextModel();
        h4.setSelectionType(RichOptionEnum.H4);
        h4.setSelected(false);
        h4.setDrawableRes(R.drawable.format_header_h4);
        richTextOptions.add(h4);

        RichTextModel h5 = new RichTextModel();
        h5.setSelectionType(RichOptionEnum.H5);
        h5.setSelected(false);
        h5.setDrawableRes(R.drawable.format_header_h5);
        richTextOptions.add(h5);

        RichTextModel h6 = new RichTextModel();
        h6.setSelectionType(RichOptionEnum.H6);
        h6.setSelected(false);
        h6.setDrawableRes(R.drawable.format_header_h6);
        richTextOptions.add(h6);

        RichTextModel superScript = new RichTextModel();
        superScript.setSelectionType(RichOptionEnum.SUPER_SCRIPT);
        superScript.setSelected(false);
        superScript.setDrawableRes(R.drawable.format_superscript);
        richTextOptions.add(superScript);

        RichTextModel subScript = new RichTextModel();
        subScript.setSelectionType(RichOptionEnum.SUBS_SCRIPT);
        subScript.setSelected(false);
        subScript.setDrawableRes(R.drawable.format_subscript);
        richTextOptions.add(subScript);

        // The adapter passes back the tapped model. The switch sends its selection type to the
        // matching editor command, which acts on the editor's current selection or caret. There is
        // no default branch, so a selection type not listed here does nothing.
        RichTextOptionAdapter richTextOptionAdapter = new RichTextOptionAdapter(richTextOptions, new RichTextOptionAdapter.OnRichTextOptionSelectedListener() {
            @Override
            public void onRichTextOptionSelected(RichTextModel richTextModel) {
                switch (richTextModel.getSelectionType()) {
                    case RIGHT_ALIGN:
                        mEditor.setAlignRight();
                        break;
                    case MAKE_BOLD:
                        mEditor.setBold();
                        break;

                    case MAKE_REDO:
                        // Redo and undo step through the editor's own edit history instead of
                        // changing formatting.
                        mEditor.redo();
                        break;
                    case UNDERLINE:
                        mEditor.setUnderline();
                        break;
                    case LEFT_ALIGN:
                        mEditor.setAlignLeft();
                        break;
                    case CENTER_ALIGN:
                        mEditor.setAlignCenter();
                        break;

                    case MAKE_UNDO:
                        mEditor.undo();
                        break;
                    case MAKE_ITALIC:
                        mEditor.setItalic();
                        break;
                    case STRIKE:
                        mEditor.setStrikeThrough();
                        break;

                    case SUPER_SCRIPT:
                        mEditor.setSuperscript();
                        break;
                    case SUBS_SCRIPT:
                        mEditor.setSubscript();
                        break;

                    case BULLET_POINT:
                        mEditor.setBullets();
                        break;
                    case NUMBER_POINT:
                        mEditor.setNumbers();
                        break;
                    case H1:
                        // The heading cases pass levels 1 through 6, one for each of H1 to H6.
                        mEditor.setHeading(1);
                        break;

                    case H2:
                        mEditor.setHeading(2);
                        break;
                    case H3:
                        mEditor.setHeading(3);
                        break;
                    case H4:
                        mEditor.setHeading(4);
                        break;
                    case H5:
                        mEditor.setHeading(5);
                        break;
                    case H6:
                        mEditor.setHeading(6);
                        break;


                }
            }

            @Override
            public void onRemoveFormat() {
                mEditor.setBold();
            }
        });
        // The toolbar becomes usable only once this adapter is attached, which happens during
        // finding() through setData().
        recyclerView.setAdapter(richTextOptionAdapter);
    }

    private void finding() {
        // The title is read through a TextView reference, and onClick() reads its text back
        // through the same field.
        tvTittle = v.findViewById(R.id.edtTitle);
        tvCancel = v.findViewById(R.id.btnCancel);
        tvOk = v.findViewById(R.id.btnOk);
        mEditor = v.findViewById(R.id.editor);
        recyclerView = v.findViewById(R.id.rvRichOption);
        // Runs only after all five lookups, because setData() and setUpRichText() use tvTittle,
        // mEditor and recyclerView.
        setData();


    }

    private void onClick() {
        tvOk.setOnClickListener(view -> {
            // TextUtils.isEmpty is true for null or zero-length text, so a title made only of
            // spaces still passes this check.
            if (TextUtils.isEmpty(tvTittle.getText())) {
                Utility.showToastMessage(requireActivity(), Engine.getInstance().getLocalizedString("kPleaseProvideTitle", "Please provide title"));
            } else if (TextUtils.isEmpty(mEditor.getHtml())) {
                Utility.showToastMessage(requireActivity(), Engine.getInstance().getLocalizedString("kMsgProvideDescription", "Please provide description"));
            } else {
                // Success path: the listener gets the title as a String and the editor's raw HTML.
                // dismiss() runs only after that, so a failed check leaves the dialog open for the
                // user to correct.
                onSmartNoteActionListener.onSmartNoteDetected(tvTittle.getText().toString(), mEditor.getHtml());
                dismiss();
            }
        });
        // Cancel closes the dialog without calling the listener, so any edits are dropped.
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

    }
}
