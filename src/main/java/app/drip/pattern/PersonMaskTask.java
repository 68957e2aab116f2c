/*
 * Cuts the person out of a photo on a background thread. onPreExecute shows a progress dialog,
 * doInBackground runs the labelling model and builds a masked copy of sourceBitmap, and
 * onPostExecute dismisses the dialog and hands the result to the activity. doInBackground scales
 * the input, feeds normalized RGB floats to the model, and picks the highest-scoring label per
 * output cell. It then turns person cells into a soft alpha mask, blurs and upscales it, and keeps
 * source pixels only where the mask is visible.
 */
package app.drip.pattern;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import app.core.ImageOps;
import app.core.Label;
import app.imaging.BitmapProcessor;
import app.imaging.FocusModel;
import app.imaging.ModelOptions;
import app.imaging.ProcessorHolder;
import app.model.ModelConfig;
import app.util.StringHelper;

public class PersonMaskTask extends AsyncTask<Void, Void, Bitmap> {

    public Bitmap sourceBitmap;

    public Activity activity;
    public Context context;
    public MaskCallback listener;
    public boolean ready;

    public ProgressDialog progressDialog;

    public PersonMaskTask(Activity activity, Bitmap sourceBitmap) {
        super();
        this.activity = activity;
        context = activity;
        this.sourceBitmap = sourceBitmap;
        this.ready = ready;
        // The activity must implement MaskCallback, or this cast throws ClassCastException at
        // construction.
        listener = (MaskCallback) activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        ModelConfig modelConfig = new ModelConfig();
        FocusModel focusModel = ProcessorHolder.processor.create(modelConfig);

        Bitmap originalBitmap = PersonMaskTask.this.sourceBitmap;
        BitmapProcessor bitmapProcessor = new BitmapProcessor(originalBitmap);

        long startTime = System.currentTimeMillis();
        Bitmap afterRotateBitmap = bitmapProcessor.process(focusModel.inputSize);
        // Pixels are read into the model's shared array and then indexed by inputSize, so the
        // processed bitmap must have exactly that size.
        afterRotateBitmap.getPixels(focusModel.pixels, 0, afterRotateBitmap.getWidth(), 0, 0, afterRotateBitmap.getWidth(), afterRotateBitmap.getHeight());
        // Rewinding puts writes at the start of the buffer; each pixel adds three floats in red,
        // green, blue order, and alpha is dropped.
        focusModel.inputBuffer.rewind();
        for (int y = 0; y < focusModel.inputSize.getHeight(); ++y) {
            for (int x = 0; x < focusModel.inputSize.getWidth(); ++x) {
                final int value = focusModel.pixels[x + y * focusModel.inputSize.getWidth()];
                // Each channel maps to value/255 minus 0.5, a range of -0.5 to 0.5; 255 gives 0.5,
                // 0 gives -0.5 and 128 gives about 0.002.
                focusModel.inputBuffer.putFloat(((value >> 16) & 0xFF) / 255.0f - 0.5f); // red
                focusModel.inputBuffer.putFloat(((value >> 8) & 0xFF) / 255.0f - 0.5f); // green
                focusModel.inputBuffer.putFloat((value & 0xFF) / 255.0f - 0.5f); // blue
            }
        }

        focusModel.outputBuffer.rewind();
        focusModel.interpreter.run(focusModel.inputBuffer, focusModel.outputBuffer);

        int[][] mask = new int[focusModel.outputSize.getHeight()][focusModel.outputSize.getWidth()];
        float[][] scores = new float[focusModel.outputSize.getHeight()][focusModel.outputSize.getWidth()];
        for (int y = 0; y < focusModel.outputSize.getHeight(); ++y) {
            // Output is row-major with options.length floats per cell, and getFloat takes a byte
            // index, hence the times four; with width 10 and three options, cell x 2, y 1 starts
            // at float 36, so option 1 is read at byte 148.
            final int offset = y * focusModel.outputSize.getWidth() * focusModel.options.length;
            for (int x = 0; x < focusModel.outputSize.getWidth(); ++x) {
                final int offset2 = offset + x * focusModel.options.length;
                int label = 0;
                // Starting at zero means a cell whose scores are all zero or below keeps label 0
                // with score 0.
                float maxVal = 0;
                for (int option = 0; option < focusModel.options.length; option++) {
                    float value = focusModel.outputBuffer.getFloat((offset2 + option) * 4);
                    if (value > maxVal) {
                        maxVal = value;
                        label = option;
                    }
                }
                mask[y][x] = label;
                scores[y][x] = maxVal;
            }
        }
        ModelOptions settings = focusModel.settings;
        Label[] options = focusModel.options;
        Size targetSize = new Size(afterRotateBitmap.getWidth(), afterRotateBitmap.getHeight());
        Size outputSize = focusModel.outputSize;
        float threshold = settings.threshold;

        // The logged time starts before input scaling, so it covers preprocessing, inference and
        // the label pass.
        Log.d("c.d.a.h", StringHelper.builder("Predict Time:").append(System.currentTimeMillis() - startTime).toString());

        Label targetClass = Label.PERSON;
        // Only the person label maps to red and every other label is transparent, so the mask's
        // alpha marks the person.
        int[] mappedValues = new int[options.length];
        for (int i = 0; i < options.length; i++) {
            if (targetClass == options[i]) {
                mappedValues[i] = Color.RED;
            } else {
                mappedValues[i] = Color.TRANSPARENT;
            }
        }

        int imgWidth = outputSize.getWidth();
        int imgHeight = outputSize.getHeight();
        int[] colors = new int[imgWidth * imgHeight];

        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                int label = mask[y][x];
                float score = scores[y][x];
                // Person cells ramp alpha with confidence: fully opaque above 0.5, transparent
                // below 0.3, and linear from 0 to 255 in between, so a score of 0.4 gives alpha
                // 127.
                if (mappedValues[label] == Color.TRANSPARENT) {
                    colors[y * imgWidth + x] = Color.TRANSPARENT;
                } else if (score > 0.5f) {
                    colors[y * imgWidth + x] = (0xFF000000) | (mappedValues[label] & 0x00FFFFFF);
                } else if (score < 0.3f) {
                    colors[y * imgWidth + x] = Color.TRANSPARENT;
                } else {
                    float sigmoid = Math.max(0f, (score - 0.3f) / 0.19999999f);
                    int alpha = (int) Math.min(sigmoid * 255, 255);
                    colors[y * imgWidth + x] = (alpha << 24) | (mappedValues[label] & 0x00FFFFFF);
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(colors, outputSize.getWidth(), outputSize.getHeight(), Bitmap.Config.ARGB_8888);

        // blur mask
        RenderScript rs = ImageOps.getInstance().getRenderScript();
        // The input allocation is built from a copy of the mask, so it is separate from the output
        // allocation backed by bitmap; the blur radius must lie in (0, 25], and U8_4 matches
        // ARGB_8888 pixels.
        Bitmap input = Bitmap.createBitmap(bitmap);
        Allocation inAlloc = Allocation.createFromBitmap(rs, input);
        Allocation outAlloc = Allocation.createFromBitmap(rs, bitmap);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setRadius(1);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        outAlloc.copyTo(input);
        // The shared RenderScript context stays; this run's allocations and script are released.
        inAlloc.destroy();
        outAlloc.destroy();
        blurScript.destroy();

        // process output
        Bitmap image = originalBitmap;
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas(output);

        // draw mask
        Bitmap maskBitmap = Bitmap.createScaledBitmap(bitmap, image.getWidth(), image.getHeight(), true);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        // draw source image
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, 0, 0, paint);

        return output;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The dialog is dismissed on the UI thread before the listener runs.
        progressDialog.dismiss();

        if (bitmap != null) {
            listener.onResult(bitmap, true);
        } else {
            listener.onResult(null, true);
            Toast.makeText(activity, "Person not detected, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
