/*
 * Variant of the agreement dialog that uses its own layout and builds one text block in which the
 * user-privacy and service-agreement phrases are colored and clickable. The parent's onCreate
 * calls the overridden getLayoutId and initView, so none of the parent's scroll sizing or two-text
 * setup runs here. The agree and disagree buttons still reach the inherited onClick, which routes
 * them to the parent's listener.
 */
package com.drasadex.anytag_hz.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drasadex.anytag_hz.R;

public class AgainUserPrivacyDialog extends AgreeUserPrivacyDialog implements View.OnClickListener {

    private TextView tvContent;


    public AgainUserPrivacyDialog(Context context) {
        super(context);
    }

    /**
     * 界面选择器，子类可重实现 make the dialog use different layouts.
     *
     * @return layout 的 rid name
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog2_agreement_note;
    }

    @Override
    protected void initView() {

        findViewById(R.id.btn_agress).setOnClickListener(this);
        findViewById(R.id.btn_disagress).setOnClickListener(this);

        String content = getContext().getString(R.string.app_welcome_dialog2_content);
        String user = getContext().getString(R.string.app_use_privacy_policy_agreenment);
        String service = getContext().getString(R.string.app_software_license_service_agreenment);

        // Each pair holds the first index of the phrase inside content and its length; both
        // phrases must appear in content, because an index of -1 would make setSpan throw.
        int[] userIndex = new int[2];
        userIndex[0] = content.indexOf(user);
        userIndex[1] = user.length();

        int[] serviceIndex = new int[2];
        serviceIndex[0] = content.indexOf(service);
        serviceIndex[1] = service.length();

        tvContent = findViewById(R.id.tv_content);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ssb.setSpan(new UserPrivacyAgreeSpan(this), userIndex[0], userIndex[0] + userIndex[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ServiceAgreeSpan(this), serviceIndex[0], serviceIndex[0] + serviceIndex[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorUser = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));
        ForegroundColorSpan colorService = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));
        ssb.setSpan(colorUser, userIndex[0], userIndex[0] + userIndex[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorService, serviceIndex[0], serviceIndex[0] + serviceIndex[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
