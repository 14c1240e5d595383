/*
 * Shows the first agreement dialog: two texts in which the privacy-policy and service-agreement
 * phrases are colored and clickable, plus agree and disagree buttons. onCreate sets the layout
 * from getLayoutId and then calls initView, the two hooks a subclass overrides to change the
 * layout and its setup. Every click, from a button or a phrase span, ends in one method of the
 * ChoiceResultListener passed to setListener. The dialog never dismisses itself, so the listener
 * must close it.
 */
package com.drasadex.anytag_hz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasadex.anytag_hz.R;

import java.lang.ref.WeakReference;

/**
 * User agreement and privacy policy tips
 */
public class AgreeUserPrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared by onClick and by both span classes, which read it through the dialog.
     */
    private ChoiceResultListener listener;
    private TextView tvForward, tvNote;
    private ScrollView scrollView;

    public AgreeUserPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 界面选择器，子类可重实现 make the dialog use different layouts.
     *
     * @return layout 的 rid name
     */
    protected int getLayoutId() {
        return R.layout.layout_dialog1_agreement_note;
    }

    protected void initView() {

        findViewById(R.id.btn_agress).setOnClickListener(this);
        findViewById(R.id.btn_disagress).setOnClickListener(this);

        scrollView = findViewById(R.id.scrollView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Limits the scroll area to three tenths of the screen height; integer division runs
        // first, so a 1920-pixel display gives 1920 / 10 = 192, then 192 * 3 = 576 pixels.
        layoutParams.height = dm.heightPixels / 10 * 3;

        String content1 = getContext().getString(R.string.app_welcome_dialog1_foreword);
        String content2 = getContext().getString(R.string.app_welcome_dialog1_keynote);
        String user = getContext().getString(R.string.app_use_privacy_policy_agreenment);
        String service = getContext().getString(R.string.app_software_license_service_agreenment);

        // Each array holds where the phrase first starts in the text and its length; only the
        // first occurrence is linked, and each phrase must occur in both strings since an index of
        // -1 makes setSpan throw.
        int[] userIndex1 = new int[2];
        userIndex1[0] = content1.indexOf(user);
        userIndex1[1] = user.length();

        int[] serviceIndex1 = new int[2];
        serviceIndex1[0] = content1.indexOf(service);
        serviceIndex1[1] = service.length();

        int[] userIndex2 = new int[2];
        userIndex2[0] = content2.indexOf(user);
        userIndex2[1] = user.length();

        int[] serviceIndex2 = new int[2];
        serviceIndex2[0] = content2.indexOf(service);
        serviceIndex2[1] = service.length();

        tvForward = findViewById(R.id.tv_forward);
        tvNote = findViewById(R.id.tv_note);

        // Separate span instances are needed because setting the same span object twice on one
        // builder moves it instead of adding a second range.
        ForegroundColorSpan colorUser1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));
        ForegroundColorSpan colorService1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));

        ForegroundColorSpan colorUser2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));
        ForegroundColorSpan colorService2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));

        SpannableStringBuilder ssb1 = new SpannableStringBuilder();
        ssb1.append(content1);
        // The click span and the color span cover the same range, so the linked phrase is the
        // colored one; SPAN_EXCLUSIVE_EXCLUSIVE keeps the range from growing if text is inserted
        // at its edges.
        ssb1.setSpan(new UserPrivacyAgreeSpan(this), userIndex1[0], userIndex1[0] + userIndex1[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(new ServiceAgreeSpan(this), serviceIndex1[0], serviceIndex1[0] + serviceIndex1[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(colorUser1, userIndex1[0], userIndex1[0] + userIndex1[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(colorService1, serviceIndex1[0], serviceIndex1[0] + serviceIndex1[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvForward.setText(ssb1);
        // Without LinkMovementMethod the TextView ignores taps on the clickable spans.
        tvForward.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ssb2 = new SpannableStringBuilder();
        ssb2.append(content2);
        ssb2.setSpan(new UserPrivacyAgreeSpan(this), userIndex2[0], userIndex2[0] + userIndex2[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(new ServiceAgreeSpan(this), serviceIndex2[0], serviceIndex2[0] + serviceIndex2[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(colorUser2, userIndex2[0], userIndex2[0] + userIndex2[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(colorService2, serviceIndex2[0], serviceIndex2[0] + serviceIndex2[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(ssb2);
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        // Views other than the two buttons are ignored, and nothing is called when no listener is
        // set.
        if (v.getId() == R.id.btn_agress) {
            if (listener != null) {
                listener.accept();
            }
        } else if (v.getId() == R.id.btn_disagress) {
            if (listener != null) {
                listener.reject();
            }
        }
    }

    public void setListener(ChoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the user-privacy link through the dialog's listener; the dialog is held through a
     * WeakReference so the span does not by itself keep it reachable, and a tap after collection
     * does nothing.
     */
    public static class UserPrivacyAgreeSpan extends ClickableSpan {

        WeakReference<AgreeUserPrivacyDialog> weakReference;

        public UserPrivacyAgreeSpan(AgreeUserPrivacyDialog dialog) {
            this.weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onClick(View widget) {
            if (weakReference.get() == null) return;

            weakReference.get().listener.openUserUrl();
        }
    }

    /**
     * Same as UserPrivacyAgreeSpan but calls openServiceUrl.
     */
    public static class ServiceAgreeSpan extends ClickableSpan {

        WeakReference<AgreeUserPrivacyDialog> weakReference;

        public ServiceAgreeSpan(AgreeUserPrivacyDialog dialog) {
            this.weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onClick(View widget) {
            if (weakReference.get() == null) return;

            weakReference.get().listener.openServiceUrl();
        }
    }

    /**
     * Two link callbacks fired by the spans and two choice callbacks fired by the buttons.
     */
    public interface ChoiceResultListener {
        void openUserUrl();

        void openServiceUrl();

        void accept();

        void reject();
    }


}
