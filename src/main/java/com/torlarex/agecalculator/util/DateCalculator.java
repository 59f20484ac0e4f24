package com.torlarex.agecalculator.util;

/**
 * AgeCalculationActivity keeps one; the screen does its own date arithmetic.
 */
public class DateCalculator {
}
