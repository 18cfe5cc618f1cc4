/*
 * Declares an empty public class with no fields or methods.
 */
package com.ot.multfilm;

public class DataBindingTriggerClass {
}
