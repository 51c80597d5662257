/*
 * Keeps one greenDAO session for the app. initGreenDao opens best.db, seeds empty tables from
 * assets/db.json, and only then stores the session that greenDaoSession and getGreenDaoSession
 * return.
 */
package com.ixvovex.model.manager

import android.content.Context
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.AbstractDao
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType

/**
 * Holds the greenDAO session of the app's database.
 */
object ThirdLibManager {
    private var session: DaoSession? = null

    val greenDaoSession: DaoSession
        @JvmName("greenDaoSession") get() = session!!

    fun getGreenDaoSession(): DaoSession = greenDaoSession

    /**
     * Opens the database and fills each empty table with its rows from assets/db.json, keyed by
     * table name.
     */
    fun initGreenDao(context: Context) {
        val daoSession = DaoMaster.newDevSession(context, "best.db")
        val gson = Gson()
        val rows = InputStreamReader(context.assets.open("db.json")).use { JsonParser.parseReader(it).asJsonObject }
        for (dao in daoSession.allDaos) {
            // A table that already has rows is skipped, so later launches insert nothing again.
            if (dao.count() > 0) continue
            // A table absent from db.json stays empty.
            val table = rows[dao.tablename] ?: continue
            // The DAO's first type argument is its entity class. Gson needs it to build a typed
            // List from the JSON array.
            val type = (dao.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            @Suppress("UNCHECKED_CAST")
            (dao as AbstractDao<Any, *>).insertInTx(
                gson.fromJson<List<Any>>(table, TypeToken.getParameterized(List::class.java, type).type)
            )
        }
        // Assigned last, so the session is visible only after every table is seeded.
        session = daoSession
    }
}
