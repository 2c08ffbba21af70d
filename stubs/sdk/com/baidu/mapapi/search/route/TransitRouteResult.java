// Stand-in for the Baidu search SDK's TransitRouteResult (not served by any registry): transit routes, which this code
// never asks for.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
