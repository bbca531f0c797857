package lanrino.sharewifi.favoritappindia.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import lanrino.sharewifi.favoritappindia.R;

/**
 * Shows a saved QR code image. Its file path comes in the "imagePath" extra; a missing or
 * unreadable file leaves the image empty.
 */
public class QRDisplayActivity extends AppCompatActivity {

    ImageView ivQrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_display);

        ivQrCode = findViewById(R.id.ivQrCode);
        String imagePath = getIntent().getStringExtra("imagePath");
        if (imagePath != null) {
            ivQrCode.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }
}
