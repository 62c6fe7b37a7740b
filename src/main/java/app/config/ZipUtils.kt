/*
 * Wraps zip4j to pack config files into a zip, compress a single file and unpack an archive, with
 * helpers to copy a stream to disk and read or write raw bytes. Both packing functions build
 * DEFLATE parameters, turn on ZIP_STANDARD encryption only for a non-empty password, and add
 * content to a ZipFile bound to the target path. zipAssets streams each file listed in
 * ConfigRegistry from the app's assets. unzipFile goes the other way, checking the archive before
 * extracting it.
 */
package app.config

import com.pelsalio.chuanqirensheng.application.GameApp
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

// zip 压缩工具

/**
 * 将assets中的所有配置文件压缩到目标文件 zipFilePath 中
 * @param zipFilePath  压缩文件路径
 * @param password   压缩密码，为空时不加密
 */
@Throws(IOException::class)
fun zipAssets(zipFilePath: String, password: String) {
    val zipFile = ZipFile(File(zipFilePath))
    val zipParameters = ZipParameters()
    zipParameters.compressionMethod = CompressionMethod.DEFLATE
    zipParameters.compressionLevel = CompressionLevel.FASTEST
    // An empty password leaves isEncryptFiles off, so the entries are stored unencrypted.
    if (password.isNotEmpty()) {
        zipParameters.isEncryptFiles = true
        zipParameters.encryptionMethod = EncryptionMethod.ZIP_STANDARD
    }
    zipFile.setPassword(password.toCharArray())

    // One ZipParameters object is reused, so fileNameInZip must be set before each addStream. Each
    // asset is stored under its config file name, and its stream is closed once added.
    ConfigRegistry.fileConfigs.forEach { configFile ->
        zipParameters.fileNameInZip = configFile.fileName
        GameApp.instance.assets.open(configFile.fileName).use { inStream ->
            zipFile.addStream(inStream, zipParameters)
        }
    }
}

/**
 * 将文件路径 compressFilePath 压缩到目标文件 zipFilePath 中
 * @param zipFilePath  压缩文件路径
 * @param compressFilePath   压缩目标文件
 */
@Throws(ZipException::class)
fun zipFile(zipFilePath: String, compressFilePath: String, password: String) {
    val zipFile = ZipFile(File(zipFilePath))
    val zipParameters = ZipParameters()
    zipParameters.compressionMethod = CompressionMethod.DEFLATE
    zipParameters.compressionLevel = CompressionLevel.HIGHER
    if (password.isNotEmpty()) {
        zipParameters.isEncryptFiles = true
        zipParameters.encryptionMethod = EncryptionMethod.ZIP_STANDARD
    }
    zipFile.setPassword(password.toCharArray())
    zipFile.addFile(File(compressFilePath), zipParameters)
}

/**
 * 将asset中的文件复制到磁盘
 * @param copyTarget 复制到的目标文件
 * @param inStream 输入文件
 * @return targetFile 文件路径
 */
fun copyStreamToFile(copyTarget: File, inStream: InputStream): String {
    // Any existing target is removed first, so the copy starts from an empty file.
    if (copyTarget.exists()) {
        copyTarget.delete()
    }
    try {
        inStream.use { FileOutputStream(copyTarget).use { fileOutputStream ->
        val buffer = ByteArray(1024)
        var len = 0
        // read returns -1 at end of stream. Only the len bytes actually read are written, so a
        // last chunk shorter than 1024 bytes adds no leftover data from the buffer.
        while (inStream.read(buffer).also { len = it } != -1) {
            fileOutputStream.write(buffer, 0, len)
        }
        fileOutputStream.flush()
        inStream.close()
        fileOutputStream.close()
        } }

    } catch (e: IOException) {
        // The error is printed and rethrown, so no path is returned for an unfinished copy.
        e.printStackTrace()
        throw e
    }
    return copyTarget.absolutePath
}

/**
 * 读取文件里的内容转换为byte数组
 */
fun readFileBytes(path: String?): ByteArray? {
    return try {
        // A null path makes the !! throw inside the try, so, like a missing file, it yields null.
        // The buffer is sized from available() and filled by a single read call.
        FileInputStream(path!!).use { fis ->
        val buffer = ByteArray(fis.available())
        fis.read(buffer)
        fis.close()
        buffer
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 将字节数组txt写入目标文件
 */
fun writeBytesToFile(path: String, txt: ByteArray) {
    // Write failures are printed and not rethrown, so callers cannot tell whether the file was
    // written.
    try {
        FileOutputStream(path).use { fos ->
        fos.write(txt) //要写入的字节数组
        fos.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 解压zip文件到filePath
 */
@Throws(ZipException::class)
fun unzipFile(zipFilePath: String, filePath: String, password: String) {
    val f = ZipFile(File(zipFilePath))
    // A corrupt or non-zip file is rejected with a ZipException before anything is extracted.
    if (!f.isValidZipFile) {
        throw ZipException("压缩文件不合法,可能被损坏.")
    }
    // The password is applied only when the archive is encrypted; for plain archives it is
    // ignored.
    if (f.isEncrypted) {
        f.setPassword(password.toCharArray())
    }
    f.extractAll(filePath)
}
