/*
 * Builds a Wi-Fi QR code from a name, password and security type, saves it as a JPEG and opens
 * QRDisplayActivity on the saved file. onCreate shows an ad-progress overlay, starts loading an
 * interstitial ad, and fills the form from the "wifiName" and "wifiPassword" extras. The overlay
 * is hidden by whichever comes first: the ad loading, 2 s after an ad error, or a 5 s fallback.
 * The radio-group listener keeps securityType in step with the selected button's label, and the
 * Generate button reads that field together with the two text fields. Saving needs
 * WRITE_EXTERNAL_STORAGE; without it the tap only requests the permission.
 */
package lanrino.sharewifi.favoritappindia.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import qrcode.QrCodeBuilder;
import qrcode.QrCodeWriter;
import qrcode.QrConstants.QrImageFormat;

import lanrino.sharewifi.favoritappindia.FavoriteUi.AdManager;
import lanrino.sharewifi.favoritappindia.R;

import java.io.File;

public class GenerateQRActivity extends AppCompatActivity {

    /**
     * The password starts hidden, and each eye-icon tap flips this flag along with the icon and
     * the transformation method.
     */
    boolean passwordVisible = false;
    RadioButton selectedSecurityButton;
    /**
     * Goes into the T: field of the payload and stays "WPA" until a radio button is checked. After
     * that it is the checked button's visible label.
     */
    String securityType = "WPA";
    EditText etWifiName;
    EditText etWifiPassword;
    RadioGroup securityGroup;
    ImageView ivEye;
    LinearLayout btnGenerate;
    Bitmap qrBitmap;
    String wifiName = null;
    String wifiPassword = null;

    private RelativeLayout adProgress;
    InterstitialAd interstitialAd;
    InterstitialAdListener interstitialListener;

    /**
     * The listener is built before loadAd because the ad is shown from onAdLoaded. Showing it
     * there means the ad appears as soon as it is ready, on top of this screen.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdManager.fbInterstitialAdId);
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
                // After an error, the overlay stays up another 2000 ms before it hides.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adProgress.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // isAdLoaded is checked again before show. Then the overlay is hidden so it is not
                // left under or after the ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    adProgress.setVisibility(View.GONE);
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }



    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * The result of mkdirs is not checked, so this returns true whether or not the folder exists
     * afterwards.
     */
    public boolean createAppFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), "WifiHotspot");
        if (!file.exists()) {
            file.mkdirs();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }
        setContentView(R.layout.activity_generate_q_r);


        //Ad Code
        adProgress = findViewById(R.id.ll_Ad_Progress);
        adProgress.setVisibility(View.VISIBLE);

        // A 5000 ms fallback that hides the overlay even if the ad neither loads nor fails in
        // time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adProgress.setVisibility(View.GONE);
            }
        }, 5000);

        loadInterstitialAd();

        //Defining Id's
        etWifiName = findViewById(R.id.etWifiName);
        etWifiPassword = findViewById(R.id.etWifiPassword);
        ivEye = findViewById(R.id.ivEye);
        securityGroup = findViewById(R.id.securityRadioGroup);
        btnGenerate = findViewById(R.id.btnGenerate);

        // Getting WiFi Name and Password Intents
        Intent intent = getIntent();
        // A missing extra gives null for that field, and the matching text box is filled from that
        // value.
        if (intent != null) {
            wifiName = intent.getStringExtra("wifiName");
            wifiPassword = intent.getStringExtra("wifiPassword");

            etWifiName.setText(wifiName);
            etWifiPassword.setText(wifiPassword);
        }

        //Show/Hide WiFi Password
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (passwordVisible) {
                    passwordVisible = false;
                    ivEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide_password_icon));
                    // A null transformation method shows the password as plain text, and a
                    // PasswordTransformationMethod masks it again.
                    etWifiPassword.setTransformationMethod(new PasswordTransformationMethod());

                } else {
                    passwordVisible = true;
                    ivEye.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_password_icon));
                    etWifiPassword.setTransformationMethod(null);
                }

            }
        });

        //Get WiFi SecurityType
        securityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text itself becomes the security type, so the radio button labels must
                // match the values expected in the Wi-Fi payload.
                selectedSecurityButton = findViewById(checkedId);
                securityType = selectedSecurityButton.getText().toString();
            }
        });

        // on Generate Btn Click
        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking AppInputs
                if (etWifiName.getText().toString().length() > 0) {

                    WindowManager manager = (WindowManager) getSystemService(AppCompatActivity.WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    int height = point.y;
                    // The shorter screen side keeps the code inside the screen in either
                    // orientation. For example, 1080x2340 gives 1080, and the builder receives
                    // 1080*3/4 = 810.
                    int dimension = width < height ? width : height;

                    ///Create or Get App Folder
                    createAppFolder();

                    //Get WifiHotspot Folder as Path
                    String fullPath = Environment.getExternalStorageDirectory().getPath() + "/WifiHotspot/";

                    // A millisecond timestamp gives each save its own name, for example "QR_"
                    // followed by the current epoch milliseconds.
                    String fileName = "QR_" + System.currentTimeMillis();

                    File path = new File(Environment.getExternalStorageDirectory().getPath() + "/WifiHotspot");
                    // The display path is built by adding ".jpg" here, so it assumes the writer
                    // saves the file as <fileName>.jpg in fullPath.
                    File myNewFile = new File(path, fileName);

                    // Payload follows the Wi-Fi QR format "WIFI:T:<type>;S:<ssid>;P:<password>;", where
                    // a backslash escapes \ ; , : and " in the name and password.
                    QrCodeBuilder qrCodeBuilder = new QrCodeBuilder("WIFI:T:" + securityType + ";S:" + etWifiName.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";P:" + etWifiPassword.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";", null, "TEXT_TYPE", dimension * 3 / 4);
                    // Black modules on a white background.
                    qrCodeBuilder.setForegroundColor(Color.BLACK);
                    qrCodeBuilder.setBackgroundColor(Color.WHITE);

                    // A failure during encoding is caught by the empty outer catch, so the tap
                    // then shows no message.
                    try {

                        qrBitmap = qrCodeBuilder.encodeAsBitmap();

                        //After Successfully QR Code Generated, we can save as QR Image

                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            try {
                                QrCodeWriter qrCodeWriter = new QrCodeWriter();
                                // The writer gets the folder path with a trailing slash and the
                                // bare file name, and the JPEG format is passed separately.
                                boolean status = qrCodeWriter.save(fullPath, fileName, qrBitmap, QrImageFormat.JPEG);

                                if (status) {
                                    Intent intent = new Intent(GenerateQRActivity.this, QRDisplayActivity.class);
                                    intent.putExtra("imagePath", myNewFile.getPath() + ".jpg");
                                    startActivity(intent);
                                    // Finishing here means Back from the display screen does not
                                    // return to this form.
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "QR not Generated...!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "QR not Generated...!", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            //Request Permission
                            ActivityCompat.requestPermissions(GenerateQRActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                        }

                    } catch (Exception e) {

                    }

                } else {


                    // This branch runs only when the name is empty, so the name error always shows
                    // here. The password error is added only when that field is empty as well.
                    if (etWifiName.getText().toString().length() == 0) {
                        etWifiName.setError("Please Enter Wifi Name");
                    }
                    if (etWifiPassword.getText().toString().length() == 0) {
                        etWifiPassword.setError("Please Enter Wifi Password");
                    }
                }


            }
        });


    }
}
