/*
 * Shows an NFC data transfer in a dialog sized to 80% of the screen width with a transparent
 * background. The dialog holds a donut progress bar, a status logo that swaps between an animation
 * and a success or failure image, and a speed gauge for signal strength. onCreate inflates the
 * layout and then calls bindViews, which loads the string resources and view references into the
 * public fields. The setters and show methods read those fields, so they only work after the
 * dialog has been created. showSignal picks a title and gauge label by comparing the signal with
 * two thresholds from DriverConstant, then passes them to setNfcText and setSpeed.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.anastr.speedviewlib.SpeedView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.velrifen.R;
import com.velrifen.constant.DriverConstant;

public class TransDataDialog2 extends Dialog {

    /**
     * Kept from the constructor so bindViews can load string resources.
     */
    public Context context;

    public ImageView stateLogo;

    public TextView stateText;

    public TextView nfcTitle;

    public TextView nfcStatus;

    public View measureView;

    public DonutProgress progress;

    public LottieAnimationView animationView;

    /**
     * This and the five label fields below are filled by bindViews and stay null until onCreate
     * has run.
     */
    public String goodTitle;

    public String goodSignal;

    public String okTitle;

    public String okSignal;

    public String weakTitle;

    public String weakSignal;

    /**
     * Gauge whose needle and unit text setSpeed drives.
     */
    public SpeedView speedView;

    /**
     * This layout and animLayout are hidden once showSignal receives a positive signal.
     */
    public LinearLayout progressLayout;

    public LinearLayout animLayout;

    /**
     * Only stores the context; no view exists until onCreate inflates the layout.
     */
    public TransDataDialog2(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Throws NullPointerException if called before onCreate, because stateText is assigned in
     * bindViews.
     */
    public void setStateText(String text) {
        stateText.setText(text);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; onCreate
     * keeps that order.
     */
    public final void bindViews() {
        goodTitle = context.getString(R.string.app_measure_title_good);
        goodSignal = context.getString(R.string.app_measure_signal_good);
        okTitle = context.getString(R.string.app_measure_title_ok);
        okSignal = context.getString(R.string.app_measure_signal_ok);
        weakTitle = context.getString(R.string.app_measure_title_weak);
        weakSignal = context.getString(R.string.app_measure_signal_weak);

        animationView = findViewById(R.id.animation_view);
        stateText = findViewById(R.id.tv_state);
        progress = findViewById(R.id.donut_progress);
        stateLogo = findViewById(R.id.iv_state_logo);
        measureView = findViewById(R.id.NFCMeasure);
        nfcStatus = findViewById(R.id.NFCStatus);
        nfcTitle = findViewById(R.id.NFCTitle);
        speedView = findViewById(R.id.NFCQView);
        animLayout = findViewById(R.id.ll_anim);
        progressLayout = findViewById(R.id.ll_progress);
    }

    /**
     * 显示信号强度，以及提示文字
     */
    public void showSignal(int signal) {
        // The measure view is always shown, but the progress and animation layouts are hidden only
        // for a positive signal, so a zero or negative reading leaves them visible next to the
        // gauge.
        measureView.setVisibility(View.VISIBLE);
        if (signal > 0) {
            progressLayout.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        }


        // Both comparisons are strict. With thresholds of 60 and 30, a signal of 60 is labelled OK
        // and 30 is labelled weak, and every value not above the OK minimum falls to weak.
        if (signal > DriverConstant.getSignalGoodMin()) {
            // The status line is cleared and only the title is set.
            setNfcText("", goodTitle);
            setSpeed(signal, goodSignal);
        } else if (signal > DriverConstant.getSignalOkMin()) {
            setNfcText("", okTitle);
            setSpeed(signal, okSignal);
        } else {
            setNfcText("", weakTitle);
            setSpeed(signal, weakSignal);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_trans_data);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wp;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wp = window.getAttributes();
            // The width is truncated to an int; a 1080-pixel-wide display gives 864.
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            wp.width = (int) (width * 0.8);
            window.setAttributes(wp);
        }
        // Runs last, because the views only exist after setContentView.
        bindViews();
    }

    public void setProgressVisibility(int visibility) {
        progress.setVisibility(visibility);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the logo and the animation swap
     * without moving the layout.
     */
    public void showAnimation() {
        stateLogo.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the logo back in front of the animation and picks ic_success or ic_failed.
     */
    public void showResult(boolean success) {
        stateLogo.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        if (success) {
            stateLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_success));
        } else {
            stateLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_failed));
        }
    }

    public final void setNfcText(String status, String title) {
        nfcStatus.setText(status);
        nfcTitle.setText(title);
    }

    public final void setSpeed(int value, String signal) {
        // The gauge receives the raw signal value, and its unit text is replaced by the quality
        // label chosen in showSignal.
        speedView.realSpeedPercentTo(value);
        speedView.setUnit(signal);
    }

    public void setProgressValue(int value) {
        progress.setProgress(value);
    }
}
