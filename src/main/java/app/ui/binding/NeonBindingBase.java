/*
 * Declares typed view references for the neon editing screen, so activity code can reach its ad
 * banner, panels, effect and tool buttons, lists, seek bar and the motion and sticker canvases
 * without lookups. The constructor receives the mapped views in layout order and stores them as
 * public final fields. The handler for the screen's controls arrives through the abstract
 * setHandler, which a concrete binding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.MotionView;
import com.zalmera.drippingeffect.view.NeonActivity;
import com.xiaopo.flying.sticker.StickerView;

public abstract class NeonBindingBase extends ViewDataBinding {
   /**
    * Not final and not assigned by the constructor, so it stays null until code assigns it.
    */
   public NeonActivity.NeonControls handler;
   public final AdView adView;
   public final ConstraintLayout blurPanel;
   public final ConstraintLayout clBottom;
   public final ConstraintLayout progressLayout;
   public final ConstraintLayout clText;
   public final ConstraintLayout clTop;
   public final ConstraintLayout clColor;
   public final ImageView ivEffect1;
   public final ImageView ivEffect2;
   public final ImageView ivEffect3;
   public final ImageView ivEffect4;
   public final ImageView ivEffect5;
   public final ImageView ivEffect6;
   /**
    * applyButton is a Button, not an ImageView.
    */
   public final Button applyButton;
   public final ImageView ivTool1;
   public final ImageView ivTool2;
   public final ImageView ivTool3;
   public final ImageView ivTool4;
   public final ImageView ivTool5;
   public final ImageView ivTool6;
   public final MotionView motionView;
   public final RelativeLayout rlParent;
   /**
    * A RecyclerView shows no items until an adapter and a layout manager are set, and nothing here
    * sets either.
    */
   public final RecyclerView rvEffects;
   public final RecyclerView presetList;
   public final RecyclerView rvStickers;
   public final RecyclerView wingList;
   public final SeekBar seekBar;
   public final StickerView stickerView;

   /**
    * Parameters arrive in the order the concrete binding reads them from its mapped array, so
    * reordering them means changing every caller at the same time.
    */
   public NeonBindingBase(Object bindingComponent, View root, int localFieldCount, AdView adView, ConstraintLayout constraintLayout1, ConstraintLayout blurPanel, ConstraintLayout clBottom, ConstraintLayout constraintLayout4, ConstraintLayout progressLayout, ConstraintLayout clText, ConstraintLayout clTop, ConstraintLayout clColor, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ImageView ivEffect1, ProgressBar progressBar, ImageView ivEffect2, ImageView ivEffect3, ImageView ivEffect4, ImageView ivEffect5, ImageView ivEffect6, Button applyButton, ImageView ivTool1, ImageView ivTool2, ImageView ivTool3, ImageView ivTool4, ImageView ivTool5, ImageView ivTool6, MotionView motionView, RelativeLayout rlParent, RecyclerView recyclerView, RecyclerView rvEffects, RecyclerView presetList, RecyclerView rvStickers, RecyclerView wingList, SeekBar seekBar, StickerView stickerView, TextView textView1, TextView textView2) {
      super(bindingComponent, root, localFieldCount);
      this.adView = adView;
      this.blurPanel = blurPanel;
      this.clBottom = clBottom;
      this.progressLayout = progressLayout;
      this.clText = clText;
      this.clTop = clTop;
      this.clColor = clColor;
      this.ivEffect1 = ivEffect1;
      this.ivEffect2 = ivEffect2;
      this.ivEffect3 = ivEffect3;
      this.ivEffect4 = ivEffect4;
      this.ivEffect5 = ivEffect5;
      this.ivEffect6 = ivEffect6;
      this.applyButton = applyButton;
      this.ivTool1 = ivTool1;
      this.ivTool2 = ivTool2;
      this.ivTool3 = ivTool3;
      this.ivTool4 = ivTool4;
      this.ivTool5 = ivTool5;
      this.ivTool6 = ivTool6;
      this.motionView = motionView;
      this.rlParent = rlParent;
      this.rvEffects = rvEffects;
      this.presetList = presetList;
      this.rvStickers = rvStickers;
      this.wingList = wingList;
      this.seekBar = seekBar;
      this.stickerView = stickerView;
   }

   /**
    * Implemented by the concrete binding, which receives the screen's controls through it.
    */
   public abstract void setHandler(NeonActivity.NeonControls handler);
}
