package app.text;

import androidx.lifecycle.w_2;

/**
 * Adds no members; subclasses get everything from w_2.
 */
public class BaseViewModel extends w_2 {
}
