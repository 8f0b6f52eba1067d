/*
 * Abstract base for attribute-driven motion items: subclasses supply addValues, getAttributeNames,
 * load and setValue, while the base holds a map of ConstraintAttribute values, two integer fields
 * starting at UNSET and a regex pattern in c. The helpers b, c and d turn a value passed to
 * setValue into a primitive, unboxing a matching wrapper or else parsing its toString().
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class c_2 {
   public static int UNSET = -1;
   protected int d;
   HashMap<String, ConstraintAttribute> e;
   int a = UNSET;
   int b = UNSET;
   String c = null;

   public abstract void addValues(HashMap<String, SplineSet> values);

   abstract void getAttributeNames(HashSet<String> attributes);

   // Whether the given name matches the target pattern held in c
   boolean a(String name) {
      String pattern = this.c;
      return pattern != null && name != null ? name.matches(pattern) : false;
   }

   abstract void load(Context context, AttributeSet attrs);

   public void setInterpolation(HashMap<String, Integer> interpolation) {
   }

   public abstract void setValue(String tag, Object value);

   boolean b(Object value) {
      // Booleans unbox directly; anything else is parsed from its text, so only "true" in any
      // letter case gives true.
      return value instanceof Boolean ? (Boolean)value : Boolean.parseBoolean(value.toString());
   }

   float c(Object value) {
      // A String "2.5" parses to 2.5f; text that is not a float throws NumberFormatException.
      return value instanceof Float ? (Float)value : Float.parseFloat(value.toString());
   }

   int d(Object value) {
      // A String "12" parses to 12, but "2.5" throws NumberFormatException because parseInt
      // accepts no fraction.
      return value instanceof Integer ? (Integer)value : Integer.parseInt(value.toString());
   }
}
