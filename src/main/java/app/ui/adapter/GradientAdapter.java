/*
 * Shows forty-one gradient preview images and, on tap, sends the matching two-color row to the
 * context's PickerListener through onGradientPicked. The list uses drawables for display and for
 * the count, while clicks read gradientColors. Row i of gradientColors therefore goes with preview
 * drawables[i], and both arrays hold 41 entries. The colors are parsed once per adapter instance,
 * because the array is built by an instance field initializer.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GradientItemBindingBase;

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    /**
     * Keeps the binding so onBindViewHolder can reach its itemGradient image view.
     */
    public class GradientViewHolder extends RecyclerView.ViewHolder{

        public GradientItemBindingBase binding;

        public GradientViewHolder(GradientItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Preview images; a position in this array is both the list position and the row index into
     * gradientColors.
     */
    public int[] drawables = {
            R.drawable.gradient_t1,
            R.drawable.gradient_t2,
            R.drawable.gradient_t3,
            R.drawable.gradient_t4,
            R.drawable.gradient_t5,
            R.drawable.gradient_t6,
            R.drawable.gradient_t7,
            R.drawable.gradient_t8,
            R.drawable.gradient_t9,
            R.drawable.gradient_t10,
            R.drawable.gradient_t11,
            R.drawable.gradient_t12,
            R.drawable.gradient_t13,
            R.drawable.gradient_t14,
            R.drawable.gradient_t15,
            R.drawable.gradient_t16,
            R.drawable.gradient_t17,
            R.drawable.gradient_t18,
            R.drawable.gradient_t19,
            R.drawable.gradient_t20,
            R.drawable.gradient_t21,
            R.drawable.gradient_t22,
            R.drawable.gradient_t23,
            R.drawable.gradient_t24,
            R.drawable.gradient_t25,
            R.drawable.gradient_t26,
            R.drawable.gradient_t27,
            R.drawable.gradient_t28,
            R.drawable.gradient_t29,
            R.drawable.gradient_t30,
            R.drawable.gradient_t31,
            R.drawable.gradient_t32,
            R.drawable.gradient_t33,
            R.drawable.gradient_t34,
            R.drawable.gradient_t35,
            R.drawable.gradient_t36,
            R.drawable.gradient_t37,
            R.drawable.gradient_t38,
            R.drawable.gradient_t39,
            R.drawable.gradient_t40,
            R.drawable.gradient_t41
    };

    /**
     * Each row holds two color ints, parsed by Color.parseColor while the adapter is constructed,
     * so an unreadable string makes the constructor throw IllegalArgumentException. Rows at
     * positions 1 and 22 hold the same pair, so tapping either tile reports identical colors. The
     * listener receives the row array itself, so changing its contents changes what later taps of
     * that tile report.
     */
    public int[][] gradientColors = {
            {Color.parseColor("#eef2f3"),Color.parseColor("#8e9eab")},
            {Color.parseColor("#ffdde1"),Color.parseColor("#ee9ca7")},
            {Color.parseColor("#c6ffdd"),Color.parseColor("#fbd786")},
            {Color.parseColor("#ffffff"),Color.parseColor("#6dd5fa")},
            {Color.parseColor("#ffffff"),Color.parseColor("#ffefba")},
            {Color.parseColor("#fffde4"),Color.parseColor("#00faa7")},
            {Color.parseColor("#fffbd5"),Color.parseColor("#d84d6a")},
            {Color.parseColor("#e9e4f0"),Color.parseColor("#d3cce3")},
            {Color.parseColor("#ffc0cb"),Color.parseColor("#c759a2")},
            {Color.parseColor("#f2f2f2"),Color.parseColor("#ada996")},
            {Color.parseColor("#e2e2e2"),Color.parseColor("#c9d6ff")},
            {Color.parseColor("#fffcdc"),Color.parseColor("#d9a7c7")},
            {Color.parseColor("#f2fcfb"),Color.parseColor("#1c92d2")},
            {Color.parseColor("#ffffff"),Color.parseColor("#ef3b36")},
            {Color.parseColor("#bdfff3"),Color.parseColor("#4ac29a")},
            {Color.parseColor("#dbe6f6"),Color.parseColor("#c5796d")},
            {Color.parseColor("#f4c4f3"),Color.parseColor("#fc67fa")},
            {Color.parseColor("#ffffff"),Color.parseColor("#fffc00")},
            {Color.parseColor("#faffd1"),Color.parseColor("#a1ffce")},
            {Color.parseColor("#fceabb"),Color.parseColor("#f8b500")},
            {Color.parseColor("#f4e2d8"),Color.parseColor("#ba5370")},
            {Color.parseColor("#e0eafc"),Color.parseColor("#cfdef3")},
            {Color.parseColor("#ffdde1"),Color.parseColor("#ee9ca7")},
            {Color.parseColor("#ffffff"),Color.parseColor("#abbaab")},
            {Color.parseColor("#b6fbff"),Color.parseColor("#83a4d4")},
            {Color.parseColor("#ffafbd"),Color.parseColor("#c9ffbf")},
            {Color.parseColor("#e6dada"),Color.parseColor("#274046")},
            {Color.parseColor("#ddd6f3"),Color.parseColor("#faaca8")},
            {Color.parseColor("#e4e4d9"),Color.parseColor("#215f00")},
            {Color.parseColor("#ffeeee"),Color.parseColor("#ddefbb")},
            {Color.parseColor("#ffffff"),Color.parseColor("#ece9e6")},
            {Color.parseColor("#dae2f8"),Color.parseColor("#d6a4a4")},
            {Color.parseColor("#ffedbc"),Color.parseColor("#ed4264")},
            {Color.parseColor("#d7dde8"),Color.parseColor("#757f9a")},
            {Color.parseColor("#eaecc6"),Color.parseColor("#2bc0e4")},
            {Color.parseColor("#f8cdda"),Color.parseColor("#1d2b64")},
            {Color.parseColor("#e1f5c4"),Color.parseColor("#ede574")},
            {Color.parseColor("#bfe9ff"),Color.parseColor("#ff6e7f")},
            {Color.parseColor("#ffffff"),Color.parseColor("#076585")},
            {Color.parseColor("#fbc7d4"),Color.parseColor("#9796f0")},
            {Color.parseColor("#f7f8f8"),Color.parseColor("#acbb78")}
    };

    public PickerListener listener;

    public GradientAdapter(Context context){
        // Throws ClassCastException when the context does not implement PickerListener; this
        // adapter calls only onGradientPicked.
        listener = (PickerListener) context;
        setHasStableIds(true);
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is cast to GradientItemBindingBase; a binding of any other type
        // fails here with ClassCastException.
        GradientItemBindingBase binding =
                (GradientItemBindingBase)CenteringHelper.inflate(
                        parent,
                        R.layout.adapter_gradient,
                        parent,
                        false);
        GradientViewHolder holder = new GradientViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, int position) {
        // Only the preview drawable is shown; gradientColors is not read while binding.
        holder.binding.itemGradient.setImageResource(
                drawables[position]
        );
        // A new listener is made on each bind with the position captured, because the click reads
        // gradientColors at that index.
        holder.itemView.setOnClickListener(new GradientClickListener(this, position));
        // Keeps the holder out of the recycle pool, so this position's listener stays with its
        // view.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // The count comes from drawables, so gradientColors needs at least this many rows for
        // every click to stay in range.
        return drawables.length;
    }
}
