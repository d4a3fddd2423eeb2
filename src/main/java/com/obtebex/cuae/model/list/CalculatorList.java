/*
 * Builds a list of calculators from JSON, then appends two built-in calculators that the JSON
 * doesn't supply.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.Calculator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculatorList extends ListResource<Calculator> {

  /**
   * Unlike the JSON constructors, this one adds no built-in calculators and leaves the list empty.
   */
  public CalculatorList() {

  }

  public CalculatorList(JSONArray json) throws JSONException {
    super(json);
    // Runs after parsing, so the built-in entries always come last in list order. Their
    // priorities, 10 for tip and 11 for simple, place them by priority when sorted with
    // CalculatorPrioirityComparator.
    addTipCalculator();
    addSimpleCalculator();
  }

  public CalculatorList(String jsonString) throws JSONException {
    super(jsonString);
    addTipCalculator();
    addSimpleCalculator();
  }

  private void addTipCalculator() {
    Calculator tipCalculator = new Calculator();
    tipCalculator.setName("simple_tip");
    tipCalculator.setPriority(10);
    getList().add(tipCalculator);
  }

  private void addSimpleCalculator() {
    Calculator calculator = new Calculator();
    calculator.setName("simple_calculator");
    calculator.setPriority(11);
    getList().add(calculator);
  }

  @Override
  public Calculator fromJson(JSONObject json) throws JSONException {
    return new Calculator(json);
  }

}
