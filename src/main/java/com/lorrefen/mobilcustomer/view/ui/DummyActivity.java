/*
 * Shows a signature pad with a submit button and marks the window with AppUtils.setSecureWindow.
 * Each submit compresses the drawn signature as a JPEG at quality 100 and writes it to
 * signature.jpg at the root of external storage. Any failure while opening, writing or closing the
 * file is logged and does not reach the user.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.SignatureView;

import java.io.FileOutputStream;

import unnamed.AppUtils;

public class DummyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dummy_layout);

        SignatureView signatureView = findViewById(R.id.signatureView);
        Button btnSubmit = findViewById(R.id.btn_submit);

        AppUtils.setSecureWindow(this);

        // The lambda captures the SignatureView found in onCreate, so each submit saves whatever
        // is drawn on that view at click time.
        btnSubmit.setOnClickListener(v -> saveSignatureImage(signatureView, v));
    }

    public void saveSignatureImage(SignatureView signatureView, View v) {
        Bitmap signatureBitmap = signatureView.getImage();
        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            // The file name is fixed, so each save overwrites the previous signature.
            String imagePath = root +"signature.jpg";
            FileOutputStream out = new FileOutputStream(imagePath);
            try {
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; that
                // exception then reaches the outer catch.
                out.close();
            }
        } catch (Exception e){
            Log.e("Could not save", e.getMessage());
            e.printStackTrace();
        }
    }
}
