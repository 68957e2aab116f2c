package com.zalmera.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ImageHolder;
import app.util.AppHelper;

import com.zalmera.drippingeffect.R;

/**
 * Shows the editors' captured image. Continue hands it to the next screen (the save screen), and a
 * 999 from there is passed back, so the editor behind this page closes too.
 */
public class EditorPage extends AppCompatActivity {
    public static final int REQUEST_NEXT = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_page);
        ((ImageView) findViewById(R.id.editorImage)).setImageBitmap(ImageHolder.bitmap);
        findViewById(R.id.editorContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.editedImage = ImageHolder.bitmap;
                startActivityForResult(new Intent(EditorPage.this, ImageHolder.nextActivity), REQUEST_NEXT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEXT && resultCode == 999) {
            setResult(999);
            finish();
        }
    }
}
