package app.text;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members; subclasses get everything from ViewModel.
 */
public class BaseViewModel extends ViewModel {
}
