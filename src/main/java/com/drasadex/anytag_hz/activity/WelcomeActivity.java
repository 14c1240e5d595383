/*
 * The app's first screen: a ViewPager of the four PAGES pictures with page dots, a page counter
 * and a start group that appears only on the last page and opens NewActivity. On the first run, as
 * kept by SetOrGetInfo under the key "first11111", the privacy dialog opens over the pages. The
 * flag is cleared only by the start button, so the dialog comes back on every launch until the
 * user has passed the last page. Links in the dialogs and in the agreement line open
 * WebViewActivity through openUrl.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.databinding.VpItemBinding;
import com.drasadex.anytag_hz.view.AgainUserPrivacyDialog;
import com.drasadex.anytag_hz.view.AgreeUserPrivacyDialog;

import java.util.List;

import butterknife.ButterKnife;

/**
 * First-run screen: four welcome pages, the agreement line and the start button. It asks for the
 * privacy agreement first.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Page drawables in order. The array's length drives the adapter's count, the counter text and
     * which page counts as the last.
     */
    private static final int[] PAGES = {R.drawable.welcome_1, R.drawable.welcome_2,
            R.drawable.welcome_3, R.drawable.welcome_4};

    ViewPager vpWelcome;
    TextView tvTime;
    LinearLayout dotLayout;
    ImageButton btToMainActivity;
    Group group_start;
    TextView tvAgreeAgreenment;
    List<View> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        vpWelcome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // attachToParent is true because the ViewPager only gets the returned root back,
                // so the page has to be in the container already. That same root is the key object
                // that isViewFromObject compares and destroyItem removes.
                VpItemBinding item = VpItemBinding.inflate(getLayoutInflater(), container, true);
                item.imageView.setImageResource(PAGES[position]);
                return item.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener fires only on a change of page, so the first page's dots, counter and
        // hidden start group are set here by hand.
        showPage(0);
        if (SetOrGetInfo.getInstance().getFirstOpen(this, "first11111")) {
            showAgreeDialog(new AgreeUserPrivacyDialog(this));
        }
    }

    /** The dots and the page count follow the page; the start group shows on the last page. */
    private void showPage(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == position ? R.drawable.bgpoint1 : R.drawable.bgpoint0);
        }
        // Example: on the third page, position 2, this shows 3/4, and the start group stays hidden
        // until position 3.
        tvTime.setText((position + 1) + "/" + PAGES.length);
        group_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    /** Accept goes on; the first reject asks again, the second one leaves the app. */
    private void showAgreeDialog(AgreeUserPrivacyDialog dialog) {
        dialog.setListener(new AgreeUserPrivacyDialog.ChoiceResultListener() {
            @Override
            public void openUserUrl() {
                openUrl(R.string.app_url_user_privacy_policy);
            }

            @Override
            public void openServiceUrl() {
                openUrl(R.string.app_url_software_license_service_agreenment);
            }

            @Override
            public void accept() {
                dialog.dismiss();
            }

            @Override
            public void reject() {
                dialog.dismiss();
                // The second dialog is an AgainUserPrivacyDialog, so rejecting it closes every
                // activity of the task. Rejecting the first dialog calls this same method again
                // with the second dialog, which gets its own listener.
                if (dialog instanceof AgainUserPrivacyDialog) {
                    finishAffinity();
                } else {
                    showAgreeDialog(new AgainUserPrivacyDialog(WelcomeActivity.this));
                }
            }
        });
        // Not cancelable, so neither back nor a tap outside can close the dialog without a choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openUrl(int urlId) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(SettingActivity.WEBURL, getString(urlId));
        startActivity(intent);
    }

    /** The start button: the first open is recorded and the main screen opens. */
    public void onViewClicked() {
        // Storing false makes getFirstOpen return false from now on, so the privacy dialog no
        // longer opens on later launches.
        SetOrGetInfo.getInstance().setFirstOpen(this, "first11111", false);
        startActivity(new Intent(this, NewActivity.class));
        finish();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_user_private_agree) {
            openUrl(R.string.app_url_user_privacy_policy);
        } else if (view.getId() == R.id.tv_softlicense) {
            openUrl(R.string.app_url_software_license_service_agreenment);
        } else if (view.getId() == R.id.tvAgreeAgreenment) {
            // Reopens the first privacy dialog from the agreement line, whatever the first-open
            // flag says.
            showAgreeDialog(new AgreeUserPrivacyDialog(this));
        }
    }
}
