/*
 * Shows the user's saved outputs as a row of tabs, one per editing feature, with each page listing
 * one output folder. On creation it checks that storage read and write permissions are held. If
 * they are not, it asks for both and leaves view setup to the permission result. setupViews then
 * binds the toolbar, fills a TabPagerAdapter with eleven fragment and title pairs in matching
 * order, and restyles the tab labels. A banner, when one is added, is resumed, paused and
 * destroyed along with the activity.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.InterstitialLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.fragments.CollectionFragment;
import app.paths.AppUtils;
import app.paths.StoragePaths;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView toolbarTextview;
    public ImageView toolbarBackImageView;
    /**
     * Null unless the ad check passed and a banner view was returned, so every lifecycle method
     * tests it before use.
     */
    public AdView adView;
    public LinearLayout topBannerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        InterstitialLoader.setupScreen(this);
        setContentView(R.layout.activity_my_collection);

        // Runtime permission checks exist only from API 23 (M), so older versions go straight to
        // setupViews. Missing either permission triggers a request for both at once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // 101 is the storage permission request code
            ActivityCompat.requestPermissions(MyCollectionActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
            // Returning here skips the banner block below, so a banner is added only when both
            // permissions were already held at creation.
            return;
        } else {
            setupViews();
        }

        // topBannerLayout is assigned in setupViews, which has already run when this point is
        // reached.
        if (AppUtils.shouldShowAds(this)) {
            adView = d.e.b.c.a.a(this);
            if (adView != null) {
                findViewById(R.id.AdMediaLinearLayout).setVisibility(View.VISIBLE);
                topBannerLayout.addView(adView);
            }
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code passed in onCreate and completes the setup that onCreate
        // deferred while the request was pending.
        if (requestCode == 101) {
            setupViews();
        }
    }

    /**
     * Must run after setContentView, because every view here comes from findViewById on the
     * inflated layout.
     */
    public final void setupViews() {
        toolbarTextview = (TextView) findViewById(R.id.ActivityTitleTextview);
        toolbarTextview.setText(getResources().getString(R.string.collection_text));

        toolbarBackImageView = (ImageView) findViewById(R.id.ToolbarBackImageView);
        toolbarBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCollectionActivity.this.finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.CollectionViewPager);
        topBannerLayout = (LinearLayout) findViewById(R.id.TopBannerAdLayout);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.CollectionTabLayout);
        // The tabs are linked before the adapter is set; TabLayout follows the pager's adapter, so
        // the tabs still fill from getPageTitle once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);

        if (viewPager != null) {
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            // Each fragment is added just before its title so both lists stay index-aligned. Page
            // 0 shows the trimmed folder and page 10 shows the volume folder.
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.trimmedSongDir));
            adapter.titles.add(getResources().getString(R.string.cut_text));

            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mixedSongDir));
            adapter.titles.add(getResources().getString(R.string.mix_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mergedSongDir));
            adapter.titles.add(getResources().getString(R.string.merge_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mp3ConverterDir));
            adapter.titles.add(getResources().getString(R.string.convert_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mp3MuteDir));
            adapter.titles.add(getResources().getString(R.string.mute_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.splitMp3Dir));
            adapter.titles.add(getResources().getString(R.string.split_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mp3ReverserDir));
            adapter.titles.add(getResources().getString(R.string.reverse_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.mp3SpeedDir));
            adapter.titles.add(getResources().getString(R.string.speed_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.videoToAudioDir));
            adapter.titles.add(getResources().getString(R.string.video_audio));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.bitrateDir));
            adapter.titles.add(getResources().getString(R.string.bitrate_text));
            adapter.fragments.add(CollectionFragment.newInstance(StoragePaths.volumeDir));
            adapter.titles.add(getResources().getString(R.string.volume_text));

            viewPager.setAdapter(adapter);
            // Keeps pages within two of the current one alive. For example, on page 5 the views of
            // pages 3 to 7 are kept, while the others may be torn down.
            viewPager.setOffscreenPageLimit(2);
        }

        // The TabLayout's first child is the strip that holds one view per tab. Every TextView
        // directly inside a tab view gets the Regular.ttf asset font.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int tabCounts = tabStrip.getChildCount();
        for (int i = 0; i < tabCounts; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);

            int tabViewChildCounts = tabView.getChildCount();
            for (int j = 0; j < tabViewChildCounts; j++) {
                View tabViewChild = tabView.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Regular.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * fragments and titles are parallel lists indexed by page position. getCount()
     * returns fragments.size().
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Callers append to fragments and titles in step. getItem and getPageTitle use the same
         * index, so a shorter titles list throws IndexOutOfBoundsException from getPageTitle.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

}
