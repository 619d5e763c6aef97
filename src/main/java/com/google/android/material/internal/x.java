/*
 * Animates the scale of a TextView between two transition states. D0 stores the scale under one
 * key, and n and q both call it, so the start and end maps are filled the same way. u reads that
 * key from each map and returns a ValueAnimator that writes each frame's value to both scaleX and
 * scaleY of the end view. It returns null when a side is missing, when either view is not a
 * TextView, or when the two scales match.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

import transition.TransitionValues;

public class x extends Transition {

   // Records the horizontal scale of a TextView; the same value is later applied to both axes.
   private void D0(TransitionValues transitionValues) {
      View view = transitionValues.view;
      if(view instanceof TextView) {
         TextView textView = (TextView)view;
         // This key must match the one u reads; if they differed, both sides would default to 1.0
         // and nothing would animate.
         transitionValues.values.put("android:textscale:scale", Float.valueOf(textView.getScaleX()));
      }

   }

   @Override
   public void n(TransitionValues transitionValues) {
      this.D0(transitionValues);
   }

   @Override
   public void q(TransitionValues transitionValues) {
      this.D0(transitionValues);
   }

   @Override
   public Animator u(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
      ValueAnimator result = null;
      // If either side is null, result stays null and no animator is made.
      if(startValues != null && endValues != null) {
         if(!(startValues.view instanceof TextView)) {
            return null;
         }

         View endView = endValues.view;
         if(!(endView instanceof TextView)) {
            return null;
         }

         TextView textView = (TextView)endView;
         Map startMap = startValues.values;
         Map endMap = endValues.values;
         float startScale;
         // A map without the key counts as unscaled, 1.0.
         if(startMap.get("android:textscale:scale") != null) {
            startScale = ((Float)startMap.get("android:textscale:scale")).floatValue();
         } else {
            startScale = 1.0F;
         }

         float endScale;
         if(endMap.get("android:textscale:scale") != null) {
            endScale = ((Float)endMap.get("android:textscale:scale")).floatValue();
         } else {
            endScale = 1.0F;
         }

         // Exact float equality: an unchanged scale needs no animator.
         if(startScale == endScale) {
            return null;
         }

         // For example, a start of 0.8 and an end of 1.0 animate from 0.8 to 1.0. Each frame sets
         // X and Y alike, so any earlier scaleY is overwritten.
         ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startScale, endScale});
         animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimator) {
               float scale = ((Float)updatedAnimator.getAnimatedValue()).floatValue();
               textView.setScaleX(scale);
               textView.setScaleY(scale);
            }
         });
         result = animator;
      }

      return result;
   }
}
