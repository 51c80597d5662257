/*
 * Robolectric test of DataManager against the app's bundled assets. The oil shop list must start
 * with 62001 and 62008, and the news list must hold ten rows.
 */
package com.ixvovex.best

import com.ixvovex.best.data.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {

    @Test
    fun storedListsAreReadFromTheirAssets() {
        val context = RuntimeEnvironment.getApplication()
        val oilShops = DataManager.getOilShopList(context)
        assertEquals(listOf("62001", "62008"), oilShops.take(2).map { it.tao_id })
        // assertSame requires the second call to return the very same list object, not an equal
        // copy.
        assertSame(oilShops, DataManager.getOilShopList(context))
        val news = DataManager.getNewList(context)
        assertEquals(10, news.size)
        assertEquals("成品油价格新一轮调整", news[0].title)
    }
}
