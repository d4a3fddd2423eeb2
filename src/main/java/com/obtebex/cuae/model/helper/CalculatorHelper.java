/*
 * Turns a calculator's internal name into the matching string resource for the current locale. It
 * compares the name against a fixed set of keys and reads the chosen resource from the given
 * Context.
 */
package com.obtebex.cuae.model.helper;

import android.content.Context;

import com.obtebex.cuae.R;
import com.obtebex.cuae.model.Calculator;

/**
 * Helper class to hold static methods
 * to assist in the interaction with Calculator
 * objects.
 */
public class CalculatorHelper {
  
  public static String getLocalizedName(Calculator calculator, Context context) {
    // A name matching none of the branches falls through and returns this empty string, not null.
    String toReturn = "";
    String key = calculator.getName();
    // Names compare exactly and case-sensitively. For example, "simple_tip", which CalculatorList
    // adds itself, selects the tip calculator string.
    if (key.equals("auto_loan")) {
      toReturn = context.getString(R.string.auto_loan_calculator);
    } else if (key.equals("loan_amortization")) {
      toReturn = context.getString(R.string.loan_amortization_calculator);
    } else if (key.equals("mortgage_payment")) {
      toReturn = context.getString(R.string.mortgage_payment_calculator);
    } else if (key.equals("simple_loan")) {
      toReturn = context.getString(R.string.simple_loan_calculator);
    } else if (key.equals("simple_tip")) {
      toReturn = context.getString(R.string.simple_tip_calculator);
    } else if (key.equals("simple_calculator")) {
      toReturn = context.getString(R.string.simple_calculator);
    }
    return toReturn;
  }

}
