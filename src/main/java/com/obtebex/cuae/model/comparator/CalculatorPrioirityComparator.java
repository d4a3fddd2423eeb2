/*
 * Orders Calculator objects by priority in ascending natural order, so a sort puts a priority 10
 * calculator before one with priority 11.
 */
package com.obtebex.cuae.model.comparator;

import com.obtebex.cuae.model.Calculator;

import java.util.Comparator;

public class CalculatorPrioirityComparator implements Comparator<Calculator> {

  @Override
  public int compare(Calculator lhs, Calculator rhs) {
    return lhs.getPriority().compareTo(rhs.getPriority());
  }

}
