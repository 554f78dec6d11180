/*
 * Subclasses the AndroidX FileProvider unchanged, which gives the app its own provider class to
 * declare separately.
 */
package com.beldario.passenger.provider;

import androidx.core.content.FileProvider;

public class PassengerFileProvider extends FileProvider {
}
