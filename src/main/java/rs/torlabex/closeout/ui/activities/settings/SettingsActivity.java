/*
 * Shows the settings screen as two pages in one layout. The first page holds the preference
 * switches and the cache information, and the second page edits the maximum cache size. Each
 * switch carries its shared-preferences key as its view tag, so one click listener can flip
 * whichever preference was tapped. The custom-camera switch governs the constant-capturing switch,
 * which is shown off and disabled while custom camera is off. The cache section reports the size
 * of a private documents directory and can empty it on a background thread, removing database rows
 * only for files that were actually deleted.
 */
package rs.torlabex.closeout.ui.activities.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.room.cached_data.CachedDocEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocsDatabase;
import rs.torlabex.closeout.ui.BaseActivity;

public class SettingsActivity extends BaseActivity {

    private ConstraintLayout firstPage;
    private ConstraintLayout secondPage;
    /**
     * Kept as a field because setSettingsOption and checkCustomCameraStatus use it outside
     * onCreate, so it must be assigned before the useCustomCamera option is set up.
     */
    private SwitchCompat mTurnConstantlyCapturing;
    private TextView title;
    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        title = toolbar.findViewById(R.id.tv_settings_toolbar);
        title.setText(getString(R.string.settings));

        toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        firstPage = findViewById(R.id.cl_first_page);
        secondPage = findViewById(R.id.cl_second_page);

        ImageView maxCacheArrow = findViewById(R.id.img_max_cache_arrow);
        SwitchCompat switchAccept = findViewById(R.id.switch_accept);
        // Each tag must equal the preference key, because onOptionClickListener reads the tag back
        // as the key to toggle.
        switchAccept.setTag("acceptedNotifications");
        SwitchCompat switchReject = findViewById(R.id.switch_reject);
        switchReject.setTag("rejectedNotifications");
        SwitchCompat switchCustomCamera = findViewById(R.id.switch_custom_camera);
        switchCustomCamera.setTag("useCustomCamera");
        // Found before the setSettingsOption calls, since the useCustomCamera branch dereferences
        // it. This switch gets no setSettingsOption call of its own; its checked state and
        // listener come through that branch.
        mTurnConstantlyCapturing = findViewById(R.id.switch_camera_capturing);
        mTurnConstantlyCapturing.setTag("constantlyCapturing");
        setSettingsOption("acceptedNotifications",switchAccept);
        setSettingsOption("rejectedNotifications", switchReject);
        setSettingsOption("useCustomCamera", switchCustomCamera);

        TextView mCurrentSizeTV = findViewById(R.id.tv_current_size);
        EditText mMaxCacheSize = findViewById(R.id.et_max_cache_size);
        TextView mMaxSizeTV = findViewById(R.id.tv_max_size);
        Button btnOk = findViewById(R.id.btn_ok);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnClearCache = findViewById(R.id.btn_clear_cache);

        ContextWrapper contextWrapper = new ContextWrapper(this);
        File dir = contextWrapper.getDir(".CloseOutCachedDocs", Context.MODE_PRIVATE);
        // Falls back to 100 MB when no limit has been saved yet.
        int maxSize = App.sSharedPreferences.getInt("maxCacheSize", 100);
        long tmpSize;
        // Above API 25 this uses Commons IO to measure the directory, and on older releases it
        // uses the project's own folderSize helper.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
            tmpSize = FileUtils.sizeOfDirectory(dir);
        }else {
            tmpSize = (rs.torlabex.closeout.utils.image_resizing.FileUtils.folderSize(dir));
        }
        mMaxSizeTV.setText(maxSize + " MB");
        // Bytes are divided by 1,000,000 and truncated, so 2,500,000 bytes shows as "2 MB".
        mCurrentSizeTV.setText(((int) (tmpSize / 1000000)) + " MB");

        // when ok button is pressed we need to save max_cache_size
        btnOk.setOnClickListener(v -> {
            // A blank field is rejected with a toast, and the second page stays open.
            if (mMaxCacheSize.getText().toString().equals("")) {
                Toast.makeText(SettingsActivity.this, "Please enter a number", Toast.LENGTH_SHORT).show();
                return;
            }
            App.sSharedPreferences.edit().putInt("maxCacheSize", Integer.parseInt(mMaxCacheSize.getText().toString())).apply();
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            title.setText(getString(R.string.settings));
            mMaxSizeTV.setText(mMaxCacheSize.getText() + " MB");
        });

        // go back to the first page and clear the entered value
        btnCancel.setOnClickListener(v -> {
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            title.setText(getString(R.string.settings));
            mMaxCacheSize.setText("");
        });

        // open the second page prefilled with the stored max cache size
        maxCacheArrow.setOnClickListener(v -> {
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.max_cache_size));
            // Prefills the field with the stored limit, or 100 when none is saved.
            mMaxCacheSize.setText(String.valueOf(App.sSharedPreferences.getInt("maxCacheSize", 100)));
        });


        btnClearCache.setOnClickListener(v -> {
            // Database reads and file deletes run off the main thread, and the label update is
            // posted back with runOnUiThread because views may only be changed on the UI thread.
            Thread cleaningThread = new Thread(() -> {
                CachedDocsDatabase cachedDocsDatabase = CachedDocsDatabase.getDatabase(getApplicationContext());
                List<CachedDocEntity> cachedDocEntityList = cachedDocsDatabase.cachedDocDao().getAllCachedDocuments();
                for (CachedDocEntity cachedDocEntity : cachedDocEntityList) {
                    // Each cached file is named by its document id inside dir. A row is removed
                    // only when its file was deleted, so rows whose files could not be deleted
                    // stay in the database.
                    boolean isDeleted = FileUtils.deleteQuietly(new File(dir, String.valueOf(cachedDocEntity.getDocumentId())));
                    if (isDeleted) {
                        cachedDocsDatabase.cachedDocDao().deleteCachedDocument(cachedDocEntity);
                    }
                }
                // Logs how many rows remain after the loop.
                Log.d("TEST DOCS", "Size of tmp " + cachedDocsDatabase.cachedDocDao().getAllCachedDocuments().size());
                // Once the cleanup loop has finished, the label is set to 0 MB directly; the
                // directory is not measured again.
                runOnUiThread(() -> mCurrentSizeTV.setText("0 MB"));
            });
            cleaningThread.start();
        });
    }

    /**
     * An option with no stored value defaults to true, so the switch starts checked.
     */
    private void setSettingsOption(String option, SwitchCompat switchToSet) {
        boolean isOptionTrue = App.sSharedPreferences.getBoolean(option, true);
        switchToSet.setChecked(isOptionTrue);
        if (option.equals("useCustomCamera")) {
            checkCustomCameraStatus(isOptionTrue);
            // The constant-capturing switch gets the shared listener here, together with the
            // custom-camera option.
            mTurnConstantlyCapturing.setOnClickListener(onOptionClickListener);
        }
        switchToSet.setOnClickListener(onOptionClickListener);
    }

    /**
     * When custom camera is on, the capturing switch shows its stored value (default true). When
     * it is off, the switch is shown unchecked without changing the stored value. In both cases it
     * is enabled only while custom camera is on.
     */
    private void checkCustomCameraStatus(boolean isOptionTrue)   {
        boolean isConstantlyCapturing = true;
        if (isOptionTrue) {
            isConstantlyCapturing = App.sSharedPreferences.getBoolean("constantlyCapturing",true);
            mTurnConstantlyCapturing.setChecked(isConstantlyCapturing);
        } else mTurnConstantlyCapturing.setChecked(false);
        mTurnConstantlyCapturing.setEnabled(isOptionTrue);
    }

    /**
     * Flips the stored value rather than reading the switch's state. For example, a stored true
     * becomes false and the switch is set unchecked. The default of true matches
     * setSettingsOption, so the first tap on an unset key stores false.
     */
    private final View.OnClickListener onOptionClickListener = view -> {
        String key = (String) view.getTag();
        boolean isOptionTrue = App.sSharedPreferences.getBoolean(key, true);
        App.sSharedPreferences.edit().putBoolean(key, !isOptionTrue).apply();
        ((SwitchCompat) view).setChecked(!isOptionTrue);

        // Toggling custom camera re-applies the capturing switch rules with the new value.
        if (key.equals("useCustomCamera")) {
            checkCustomCameraStatus(!isOptionTrue);
        }
    };

    /**
     * Returns the ongoing-call view found in onCreate; it is null before onCreate has run.
     */
    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
