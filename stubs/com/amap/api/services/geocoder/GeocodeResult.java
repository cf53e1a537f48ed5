// Stand-in for the AMap search SDK's GeocodeResult (a remote service): the app only names the type in its listener and never geocodes an address, so none is produced.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
