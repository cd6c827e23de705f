/*
 * Base for screens that pair with a presenter. onCreate sets up the optional immersive status bar,
 * registers the activity with AppManager and inflates the subclass layout. It then attaches the
 * subclass view to its presenter, finds the shared loading, title and error views, and runs
 * initView, initListener and getData in that order. The BaseView callbacks toggle the loading
 * overlay and the error layout, whose retry button calls getData again, and onDestroy detaches the
 * presenter and unregisters the activity. Static helpers throttle repeated clicks through
 * class-wide timestamps, and nested classes provide a fragment pager adapter and a countdown for a
 * code-request label.
 */
package com.example.module_home.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.http.BasePresenter;
import com.example.http.BaseView;
import com.example.http.utils.AppManager;
import com.example.http.utils.ToastUtils;
import com.example.module_home.R;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

//抽取界面的共同的逻辑
public abstract class BaseActivity<T extends BaseView, P extends BasePresenter<T>> extends AppCompatActivity implements BaseView {
    public TextView tv_title;
    public ActivityResultLauncher<Intent> activityAlbumResultLauncher;
    public ActivityResultLauncher<Intent> activityCameraResultLauncher;
    public static final int DELAY_PROCEED = 1000;
    /**
     * Static, so it is shared by every BaseActivity subclass: an accepted isNotFastProceed call on
     * one screen also blocks it on another for up to DELAY_PROCEED ms.
     */
    private static long lastClickTimeProceed;//最后点击的时间
    /**
     * Shared across all subclasses in the same way and checked by isNotFastClick against DELAY; it
     * starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    public static final int DELAY = 1000;
    public static int SUBMIT_RESULT = 10001;
    public static int ANSWERING_RESULT = 10002;
    public static int ROOM_ANSWERING_RESULT = 10003;
    public P presenter;
    public T view;
    /**
     * Evaluated per instance, so it holds the runtime subclass name rather than BaseActivity.
     */
    public String TAG = getClass().getSimpleName();
    public TextView btn_update;
    public RelativeLayout rl_loading;
    public ConstraintLayout cl_error_layout;
    public static final int REQUEST_CODE_ALBUM = 102;
    public static final int REQUEST_CODE_CAMERA = 103;
    public Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar setup runs before setContentView; when isDarkFont is true the bar also gets the
        // essential_color background, otherwise only the font setting is applied.
        if (isImmersion()) {
            if (isDarkFont()) {
                ImmersionBar.with(this)
                        .barColor(R.color.essential_color)
                        .statusBarDarkFont(isDarkFont())
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(isDarkFont())
                        .init();
            }
        }
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());

        // The presenter is attached only when both factory methods return non-null, so a screen
        // without a presenter can return null from either.
        presenter = createPresenter();
        view = createViewModule();

        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // Looked up after setContentView; each may be null when the layout lacks that id, which
        // the methods below check for.
        btn_update = findViewById(R.id.btn_update);
        rl_loading = findViewById(R.id.rl_loading);
        tv_title = findViewById(R.id.tv_title);
        cl_error_layout = findViewById(R.id.cl_error_layout);

        if (rl_loading != null) {
            // The empty listener makes the overlay consume taps, so views underneath cannot be
            // clicked while loading.
            rl_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (cl_error_layout != null) {
            // Same tap-consuming purpose for the error layout.
            cl_error_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        // Runs last, so subclasses can rely on the views found above and on an attached presenter;
        // getData may therefore start a request during onCreate.
        initView();
        initListener();
        getData();
    }

    public abstract void initListener();

    public abstract void initView();

    public abstract void getData();

    public abstract P createPresenter();

    public abstract T createViewModule();

    public abstract int getLayoutId();

    public abstract boolean isDarkFont();

    public abstract boolean isImmersion();

    /**
     * ViewPager adapter over parallel fragment and title lists; titlelist must be at least as long
     * as list, or getPageTitle throws for the extra positions.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private List<String> titlelist;
        private List<Fragment> list;

        public MyAdapter(@NonNull FragmentManager fm, List<Fragment> list, List<String> titlelist) {
            super(fm);
            this.list = list;
            this.titlelist = titlelist;
        }

        /**
         * Stores both list references and notifies the pager of the change.
         */
        public void setData(List<Fragment> list, List<String> titlelist) {
            this.list = list;
            this.titlelist = titlelist;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // The super implementation returns POSITION_UNCHANGED, so pages that already exist
            // keep their fragments after setData.
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titlelist.get(position);
        }
    }

    /**
     * While running, the label is unclickable and grey with a seconds countdown; on finish it
     * becomes clickable again with its prompt text.
     */
    public class TimerCount extends CountDownTimer {
        private TextView mTextView;

        public TimerCount(int millisInFuture, int countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTextView.setClickable(false);
            // Integer division truncates: with 59999 ms left the label shows 59.
            mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
            mTextView.setTextColor(Color.parseColor("#FF999999"));
        }

        @Override
        public void onFinish() {
            mTextView.setClickable(true);
            mTextView.setTextColor(Color.parseColor("#1E4290"));
            mTextView.setText("获取验证码");
        }

    }

    /**
     * 判断有无NavigationBar
     *
     * @param context
     * @return
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework bool resource is read only when its id resolves, that is when id > 0.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                hasNavigationBar = rs.getBoolean(id);
            }
        }
        // The system property read through reflection overrides the resource: "1" forces false and
        // "0" forces true, while any other value or any reflection failure keeps the resource
        // result.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    // true unless the window has FLAG_FULLSCREEN set
    public static boolean isNavigationBarExist(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    private static final String NAVIGATION = "navigationBarBackground";

    public P getPresenter() {
        return presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching only while still attached avoids a second detachView call; the activity is
        // then removed from AppManager.
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detachView();
        }
        AppManager.removeActivity(this);
    }

    @Override
    public void showLoading() {
        // Unlike hideLoading, this sets the visibility directly on the calling thread.
        if (rl_loading == null) return;
        rl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (rl_loading == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        // When the layout has no rl_loading, the method returns before the toast, so the message
        // is not shown at all.
        if (rl_loading == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(BaseActivity.this, errorMsg);
                rl_loading.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void showError(int errorMsg) {
        if (rl_loading == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // errorMsg is a string resource id, resolved with getString.
                ToastUtils.show(BaseActivity.this, getString(errorMsg));
                rl_loading.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 判断某个界面是否已经死亡
     */
    public boolean isActivityEnable() {
        // isDestroyed exists only from API 17, so older devices always report the screen as alive;
        // on newer ones the result is false once the activity is finishing or destroyed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                !(isDestroyed() || isFinishing());
    }


    /**
     * Returns true and records the time only when more than DELAY ms have passed since the last
     * accepted click, and rejected clicks do not move the window. Example: a click accepted at
     * 5000 ms, then one at 5800 returns false and one at 6001 returns true.
     */
    public static boolean isNotFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > DELAY) {
            lastClickTime = currentClickTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public static boolean isNotFastProceed() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTimeProceed) > DELAY_PROCEED) {
            lastClickTimeProceed = currentClickTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    @Override
    public void showErrorLayout() {
        // With no error layout there is nothing to show; when it exists, btn_update must be in the
        // same layout, because it is used without a null check.
        if (cl_error_layout == null) {
            return;

        }
        cl_error_layout.setVisibility(View.VISIBLE);
        // Retry hides the error layout and runs getData again; each call replaces the listener set
        // by the previous one.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_error_layout.setVisibility(View.GONE);
                getData();
            }
        });


    }

    private Uri getDestinationUri() {
        // The current millis make the name unique, as fr_crop_<millis>.jpg, inside the
        // app-specific external Pictures directory.
        String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
    }

    /**
     * @param img base64图片字符串
     * @return bitmap 将base64转换成bitmap
     */
    public Bitmap updateImage(String img) {
        // Only the segment after the first comma is decoded, so input without a comma throws
        // ArrayIndexOutOfBoundsException. Below API 8 the array stays empty and decodeByteArray
        // returns null.
        byte[] decode = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            decode = Base64.decode(img.split(",")[1], Base64.DEFAULT);
        }
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
