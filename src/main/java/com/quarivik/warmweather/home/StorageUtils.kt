/*
 * Finds the root path of the first storage volume whose removability matches the flag. It calls
 * StorageManager.getVolumeList, StorageVolume.getPath and StorageVolume.isRemovable through
 * reflection, and returns null when no volume matches or the reflection fails.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.os.storage.StorageManager
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object StorageUtils {

    /**
     * 获取可移除状态与 isRemovable 相符的存储卷根目录路径
     */
    fun getStoragePath(mContext: Context, isRemovable: Boolean): String? {

        val mStorageManager = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        var getVolumeList: Method? = null //1、(StorageVolume[])mStorageManager.getVolumeList()
        var getPath: Method? = null //2、storageVolume.getPath()
        var isRemovableMtd: Method? = null //3、storageVolume.isRemovable()

        try {
            val storageVolumeClazz: Class<*> = Class.forName("android.os.storage.StorageVolume")

            getVolumeList = mStorageManager.javaClass.getMethod("getVolumeList")
            getPath = storageVolumeClazz.getMethod("getPath")
            isRemovableMtd = storageVolumeClazz.getMethod("isRemovable")

            val result = getVolumeList.invoke(mStorageManager)

            var path: String? = null;
            // Volumes are checked in the order the manager lists them, and the first match wins.
            for (i in 0 until Array.getLength(result)) {

                val storageVolumeElement = Array.get(result, i)
                path = getPath.invoke(storageVolumeElement) as String
                val removable = isRemovableMtd.invoke(storageVolumeElement) as Boolean
                if (isRemovable == removable) {
                    return path //此处的path 即匹配的存储卷根路径
                }

            }
        } catch (e: ClassNotFoundException) {

            // Only these four reflection failures are caught. Each one is printed and leads to the
            // null return below.
            e.printStackTrace()
        } catch (e: InvocationTargetException) {

            e.printStackTrace()
        } catch (e: NoSuchMethodException) {

            e.printStackTrace()
        } catch (e: IllegalAccessException) {

            e.printStackTrace()
        }

        return null
    }
}
