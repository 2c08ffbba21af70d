// Stand-in for the Baidu search SDK's GeoCodeResult (not served by any registry): the answer to an address search,
// which this code never asks.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
