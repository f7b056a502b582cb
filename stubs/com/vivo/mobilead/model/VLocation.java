/* Stand-in for the vivo ad SDK (ad service): a location the app may hand to the service. */
package com.vivo.mobilead.model;

public class VLocation {
}
