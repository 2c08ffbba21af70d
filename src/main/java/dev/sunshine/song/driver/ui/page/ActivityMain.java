/*
 * Hosts the driver's main screen: a two-page pager that switches between a map fragment and an
 * order list, a toolbar icon that flips between them, and a navigation drawer with the user's
 * avatar, name and phone plus menu entries that open other screens. onCreate binds views and
 * builds the toolbar, drawer, navigation and pager in a fixed order, then fills in user data.
 * onResume refreshes the user info and the verification title, or closes the screen when nobody is
 * logged in. onStart and onStop pause and resume order refreshing. Back presses close the drawer,
 * return to page 0, or need a second press within 2000 ms to exit.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.badoo.mobile.util.WeakHandler;

import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.manager.OrderManager;

public class ActivityMain extends AppCompatActivity implements View.OnClickListener {
    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private Context mContext;

    @InjectView(R.id.nav_user_img)
    ImageView mUserIv;
    @InjectView(R.id.nav_user_name)
    TextView mUserNameV;
    @InjectView(R.id.nav_user_phone)
    TextView mUserPhoneV;
    @InjectView(R.id.nav_user_layout)
    View mUserLayout;
    @InjectView(R.id.pager)
    ViewPager mPager;

    private MenuItem mVerifyMenuItem;
    private ImageView mModeIv;
    /**
     * Used only to clear mBackClick after the back-press window ends.
     */
    private WeakHandler mHandle = new WeakHandler();
    /**
     * True during the 2000 ms after the first back press on page 0; a second press while true
     * exits the app.
     */
    private boolean mBackClick;
    /**
     * Kept in step by MyActionBarDrawerToggle and read by onKeyDown to decide whether a back press
     * just closes the drawer.
     */
    private boolean mDrawOpen = false;

    /**
     * Each call writes a default Configuration into the shared Resources before returning them, so
     * values such as font scale are reset to their defaults rather than taken from system
     * settings.
     */
    @Override
    public Resources getResources() {
        Resources r =super.getResources();
        Configuration c = new Configuration();
        c.setToDefaults();
        r.updateConfiguration(c, r.getDisplayMetrics());
        return r;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.mContext = this;
        // Must follow setContentView, because the injected views are looked up in the layout that
        // call sets.
        ButterKnife.inject(this);

        // Order matters: initToolbar creates mModeIv, which initPager uses. initDrawerLayout also
        // needs mToolbar to attach the drawer toggle.
        initToolbar();
        initDrawerLayout();
        initNavigationView();
        initPager();

        updateUserInfo();

        // Registers the activity with the application, which MyApplication.gApp.exit() in
        // onKeyDown relies on.
        MyApplication.gApp.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Order refreshing runs only while the screen is visible; onStop pauses it again.
        OrderManager.getInst().pauseRefresh(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OrderManager.getInst().pauseRefresh(true);
    }

    private void initPager() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Page 0 is the map and page 1 is the order list; a new fragment is made only when
                // the adapter asks for a position.
                if (position == 0)
                    return new FragmentMap();
                else
                    return new FragmentMainList();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        mPager.setAdapter(adapter);
        // Opens on the list page, so the icon shows the map mode that a tap would switch to.
        mPager.setCurrentItem(1);
        mModeIv.setImageResource(R.drawable.icon_mode_map);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The icon always shows the other mode: on the map page it offers the list, and on
                // the list page it offers the map.
                if (position == 0)
                    mModeIv.setImageResource(R.drawable.icon_mode_list);
                else
                    mModeIv.setImageResource(R.drawable.icon_mode_map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        View view = LayoutInflater.from(this).inflate(R.layout.vw_main_toolbar, null);
        mModeIv = (ImageView) view.findViewById(R.id.main_title_mode_iv);
        mModeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps to the next page and wraps around, e.g. current 1 with 2 children gives
                // (1+1)%2 = 0, the map page.
                mPager.setCurrentItem( (mPager.getCurrentItem() + 1) % mPager.getChildCount() );
            }
        });

        mToolbar.addView(view);

        // Shows the home button that the drawer toggle uses as the drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);

        ActionBarDrawerToggle mDrawerToggle = new MyActionBarDrawerToggle(
                this,
                mDrawerLayout,
                mToolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );

        // Sets the toggle's icon to match the drawer's current open or closed state.
        mDrawerToggle.syncState();

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void initNavigationView() {
        mUserLayout.setOnClickListener(this);

        NavigationView navigation = (NavigationView) findViewById(R.id.navigation);
        // Takes the third menu entry by position, so the verify title depends on the menu's item
        // order.
        mVerifyMenuItem = navigation.getMenu().getItem(2);
        setVerifyInfo();

        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.nav_verify:
                        startActivity(new Intent(mContext, ActivityVerify.class));
                        break;
                    case R.id.nav_bill:
                        startActivity(new Intent(mContext, ActivityBill.class));
                        break;
                    case R.id.nav_history:
                        startActivity(new Intent(mContext, ActivityMyOrders.class));
                        break;
                    case R.id.nav_share:
                        // Sharing needs a logged-in user; otherwise the login screen opens.
                        if (LoginManager.getInst().isLogin() == true) {
                            startActivity(new Intent(mContext, ActivityShare.class));
                        } else {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        }
                        break;
                    case R.id.nav_bindinviter:
                        // 绑定邀请人
                        Intent i = new Intent(ActivityMain.this, ActivityBindInviter.class) ;
                        // ActivityBindInviter serves both invitation binding and code exchange;
                        // the "type" extra picks the mode, and the two values differ in case.
                        i.putExtra("type", "type_invite");
                        startActivity(i);
                        break;
                    case R.id.nav_exchangecode:
                        Intent exchange = new Intent(ActivityMain.this, ActivityBindInviter.class) ;
                        exchange.putExtra("type", "TYPE_EXCHANGE");
                        startActivity(exchange);
                        break;
                    case R.id.nav_contact:
                        startActivity(new Intent(mContext, ActivityFeedback.class));
                        break;
                }
                // Returning false leaves the tapped item unmarked, since every entry opens another
                // screen.
                return false;
            }
        });
    }

    /**
     * Expects a logged-in user, because getStatus is called on the returned user without a null
     * check.
     */
    private void setVerifyInfo() {
        User user = LoginManager.getInst().getUser();
        String status = UserStatus.getName(user.getStatus());
        // The status name is appended in parentheses to the fixed verification label.
        String title = "身份审核(" + status + ")";
        mVerifyMenuItem.setTitle(title);
    }

    private void updateUserInfo() {
        User user = LoginManager.getInst().getUser();
        // The avatar URL is built by joining the user's domain and the avatar path.
        String icon = user.getDomain() + user.getAvatar();
        MyImageLoader.display(icon, mUserIv, ImageShape.CIRCLE);
        mUserNameV.setText(user.getName());
        mUserPhoneV.setText(user.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user each time the screen returns, so edits made in the profile or verify
        // screens appear here.
        if (LoginManager.getInst().isLogin()) {
            updateUserInfo();
            setVerifyInfo();
            // Asks for a fresh order list with the argument "0".
            OrderManager.getInst().refresh("0");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The drawer takes the first back press, and the pager and exit logic are skipped.
            if (mDrawOpen) {
                mDrawerLayout.closeDrawers();
            } else {
                // From the list page a back press returns to the map page instead of leaving the
                // app.
                if (mPager.getCurrentItem() > 0) {
                    mPager.setCurrentItem(0);
                } else {
                    // 两次返回键之内退出应用
                    if (mBackClick) {
                        MyApplication.gApp.exit();
                        finish();
                    } else {
                        mBackClick = true;
                        UIHelper.shortToast(this, R.string.click_again_exit);
                        Runnable update = new Runnable() {
                            @Override
                            public void run() {
                                mBackClick = false;
                            }
                        };
                        // Resets the flag after 2000 ms, so two presses further apart just show
                        // the toast again.
                        mHandle.postDelayed(update, 2000);
                        ret = true;
                    }
                }

            }
        } else {
            // Only the back key is handled here; other keys keep their default handling.
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.nav_user_layout:
                if (LoginManager.getInst().isLogin())
                    it = new Intent(mContext, ActivityProfile.class);
                else
                    it = new Intent(mContext, ActivityLogin.class);
                // Both branches set it, so a non-null intent always reaches startActivity.
                startActivity(it);
                break;
        }
    }

    /**
     * Hides the mode icon while the drawer is open and records the drawer state for onKeyDown.
     */
    public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {
        public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            mModeIv.setVisibility(View.VISIBLE);
            mDrawOpen = false;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            mModeIv.setVisibility(View.INVISIBLE);
            mDrawOpen = true;
        }
    }
}
