/*
 * Hosts the alarm clock's navigation UI and owns the Room database that the rest of the screen
 * code reads through mDB. onCreate applies the saved theme first, builds the database, inflates
 * the layout, reschedules the next alarm when the stored one is not set, wires the toolbar to the
 * navigation graph, and then sets up the ads configuration, the rating prompt and, on Android 13
 * and later, the notification permission request. onStart reloads the optional wallpaper image
 * each time the activity becomes visible, and onDestroy closes the database that this instance
 * opened.
 */
package com.jallevio.garakuta.alarmclock

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.alexto.rateapp2021.RateThisApp
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.databinding.ActivityMainBinding
import com.jallevio.garakuta.commonlib.ActivityBase
import com.jallevio.garakuta.dialog.DialogMessage
import com.jallevio.garakuta.theme.MaterialTheme
import com.jallevio.garakuta.util.BitmapUtil
import java.io.File

class MainActivity : ActivityBase() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Bitmap currently shown as wallpaper, kept so that the previous one can be recycled when
     * setWallPaper replaces it.
     */
    private var mBitmapWallPaper: Bitmap? = null

    private val TAG = "MainActivity"

    // DB
    private var _mDB: DBAlarm? = null
    /**
     * Non-null view of the database; it throws if read before onCreate has built it.
     */
    val mDB: DBAlarm get() = _mDB!!
    private lateinit var binding: ActivityMainBinding

    /**
     * Theme applied in onCreate; it falls back to THEME_BLUE when the saved preference matches no
     * theme.
     */
    private var mCurrentTheme: MaterialTheme? = MaterialTheme.THEME_BLUE

    /**
     * Shows the file named wallpaper in filesDir, scaled to the full physical screen size, or
     * hides the image view when the preference is off; any exception leaves the view as it was.
     */
    fun setWallPaper() {
        try {
            if (AppPreference.getUseWallpaper(this)) {
                val manager = getSystemService(WINDOW_SERVICE) as WindowManager
                val display = manager.defaultDisplay
                val point = Point()
                // getRealSize includes the system bar areas, so the image covers the whole
                // display.
                display.getRealSize(point)
                var m = Matrix()
                m = BitmapUtil.getRotatedMatrix(File(filesDir, "wallpaper"), m)
                var bitmap = BitmapUtil.createBitmap(filesDir.toString() + "/wallpaper", point.x, point.y)
                bitmap = BitmapUtil.resize(bitmap, point.x, point.y, m)
                // The old bitmap is detached from the view before it is recycled, so the view
                // never draws a recycled bitmap.
                if (mBitmapWallPaper != null) {
                    binding.imageWallpaper.setImageBitmap(null)
                    mBitmapWallPaper!!.recycle()
                    mBitmapWallPaper = null
                    System.gc()
                }
                binding.imageWallpaper.setImageBitmap(bitmap)
                binding.imageWallpaper.visibility = View.VISIBLE
                mBitmapWallPaper = bitmap
            } else {
                binding.imageWallpaper.visibility = View.GONE
            }
        } catch (ex: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set theme
        mCurrentTheme = MaterialTheme.Find(AppPreference.getCurrentTheme(this))
        if (mCurrentTheme == null) mCurrentTheme = MaterialTheme.THEME_BLUE
        // This must run before setContentView so that the inflated views pick up the theme.
        setTheme(mCurrentTheme!!.themeResId)

        // Main-thread queries are allowed because setNextAlarm below queries the database
        // synchronously, and multi-instance invalidation keeps other open instances of the same
        // database file in sync.
        if (_mDB == null) {
            _mDB = Room
                    .databaseBuilder(applicationContext, DBAlarm::class.java, "db_alarm")
                    .addMigrations(DBAlarm.migration_1_2)
                    .allowMainThreadQueries()
                    .enableMultiInstanceInvalidation()
                    .build()
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // 次回アラームが未設定なら次回アラームをセット
        if (!UtilTime.isSetAlarm(this, AppPreference.getCurrentAlarmID(this))) {
            UtilAlarm.setNextAlarm(this, mDB, false)
        }

        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // No openable layout is given and the fallback returns false, so when the graph cannot go
        // up, onSupportNavigateUp falls through to the superclass.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                // Override the "up" behavior when the fallback is reached
                // and return "true" when you consume the event.
                // In this sample, we don't do anything.
                false
            }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Admob
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())

        // rate app
        val config: RateThisApp.Config = RateThisApp.Config(2, 5)
        // The config is installed before onCreate records the launch, and only then is the dialog
        // check made.
        RateThisApp.init(config)
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this)

        // notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request runs only while the permission is missing and the system reports no
            // rationale, as it does before the first request; after a plain denial the rationale
            // flag turns true and no new request is made.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                // 許可されていないときに一度だけ許可ダイアログを表示
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires; on denial it shows a message dialog with the not-allowed
     * string.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (!isGranted) {
                // アラーム通知がオフなのでユーザーに表示
                val dlg = DialogMessage()
                dlg.mMessage = getString(R.string.message_not_allow_notification)
                dlg.show(supportFragmentManager, "")
            }
        }

    /**
     * Lets the nav controller handle Up first and uses the default handling only when it cannot.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return (navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each instance builds its own database in onCreate.
        _mDB?.close()
    }

    /**
     * The wallpaper is reloaded on every start, so a changed preference or image file is picked up
     * each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        setWallPaper()
    }
}
