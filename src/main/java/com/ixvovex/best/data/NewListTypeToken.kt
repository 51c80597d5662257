/*
 * Gson type token that keeps RowsBean as the element type of the deserialized ArrayList.
 */
package com.ixvovex.best.data

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class NewListTypeToken internal constructor() : TypeToken<ArrayList<NewData.DataBean.RowsBean>>()
