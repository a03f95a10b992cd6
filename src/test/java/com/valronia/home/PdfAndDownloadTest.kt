/*
 * Drives the home page's PDF bridge calls and its app download under Robolectric, with
 * RecordingWebView installed as the WebView shadow. Each check looks at what the call leaves
 * behind: messages the page was sent, the activity started, the toast shown, files on disk and
 * MediaStore inserts. Every test gets a fresh BridgePage that has finished loading, and it fetches
 * files from URLs that served registers. Property initializers and init blocks run top to bottom,
 * so the FileProvider cache, the recorded scripts and Http.PIC_URL are reset before page is built.
 */
package com.valronia.home

import com.valronia.xiaohui.routeFromThisApplication
import com.valronia.xiaohui.startedPage
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.valronia.middleware.activity.PdfPreviewActivity
import com.valronia.middleware.bean.LocalFileBean
import com.valronia.middleware.config.network.Http
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

/** Jobs: the page's PDF calls (open, pick and upload, save, share to WeChat) and the app download. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class PdfAndDownloadTest {
    /**
     * The Robolectric application, used for its cache folders and to grant or deny permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Declared above page so that it runs first, and the page starts from the emptied cache and
     * script list.
     */
    init {
        // FileProvider keeps each authority's folders for the whole process; each test has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The page's messages are kept for the whole process: each test reads its own.
        RecordingWebView.scripts.clear()
    }

    /**
     * Uploads go to the backend.url system property plus /files; set before page exists.
     */
    init { Http.PIC_URL = System.getProperty("backend.url") + "/files" }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own page.
     */
    private val page = BridgePage().apply { finishLoading() }
    /**
     * A minimal one-page PDF with a 200 by 200 media box, so the preview's renderer gets a
     * well-formed document.
     */
    private val pdf = ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n" +
        "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 200]>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n").toByteArray()
    /**
     * Looked up on every read: the one ProgressBar among the home fragment's direct children;
     * single() fails if there is none or more than one.
     */
    private val loading get() = (page.home.requireView() as ViewGroup).children.filterIsInstance<ProgressBar>().single()
    /**
     * The one file in dir; fails if listFiles gives null or the folder holds anything other than
     * exactly one file, so it also checks that a download left a single copy.
     */
    private fun downloaded(dir: File) = dir.listFiles()!!.single()

    @Test
    fun openPdfDownloadsTheFileAndOpensItsPreview() {
        routeFromThisApplication()
        val url = served("report.pdf", pdf)
        // The call is posted and only one main-looper task runs, so the test stops while the
        // download is still under way and can see the loading bar showing.
        page.post("openPdf", url)
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, loading.visibility)
        // The bar hides at the end of the download whichever way it ends; the asserts below check
        // that it ended in a file and a started preview.
        page.settleUntil { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)
        // The download lands in shareData under the external cache, and the preview route gets
        // that file's path as its path extra.
        val file = downloaded(File(app.externalCacheDir, "shareData"))
        val opened = startedPage()!!
        assertEquals(PdfPreviewActivity::class.java.name, opened.component!!.className)
        assertEquals(file.path, opened.getStringExtra("path"))
        assertArrayEquals(pdf, file.readBytes())
        // The preview, started with the extra its route carries, runs up to the native renderer.
        val preview = Robolectric.buildActivity(PdfPreviewActivity::class.java, Intent().putExtra("path", file.path)).setup().get()
        assertEquals(file.path, preview.path)
        // isShown needs the view and all of its parents to be visible and attached, so the PDF
        // view is part of the laid-out activity.
        assertTrue(preview.binding.pdfView.isShown)

        // Nothing is served at this URL, so the download fails; the loading bar must be hidden
        // again afterwards.
        page.call("openPdf", "$url-gone")
        page.settleUntil { ShadowToast.getTextOfLatestToast()?.toString()?.startsWith("下载失败") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("下载失败"))
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun pickedPdfsGoToThePageAndAreEachUploaded() {
        // Granted up front so getLocalPdf goes straight to the system picker without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        page.call("getLocalPdf")
        val picker = shadowOf(page.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("application/pdf", picker.type)

        // Two PDFs written to the cache and shared through the app's FileProvider authority, the
        // way a picker returns content URIs.
        val picked = listOf("blood.pdf", "scan.pdf").map {
            FileProvider.getUriForFile(app, "com.valronia.xiaohui.fileprovider", File(app.cacheDir, it).apply { writeBytes(pdf) })
        }
        // Several picks arrive as clip data: the first item creates the ClipData and the second is
        // added to it.
        val result = Intent().apply { clipData = ClipData.newUri(app.contentResolver, "pdf", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(page.activity).receiveResult(picker, Activity.RESULT_OK, result)
        // The payload with code 666 is the last one of the batch, so waiting for it means every
        // per-file upload has answered.
        page.settleUntil { page.sent("chooseMultiplePdfs").any { it.getJSONObject("payload").optInt("code") == 666 } }

        // The file list is sent as a bare JSON array string, found by its leading bracket.
        val list = JSONArray(page.sentData().first { it.startsWith("[") })
        assertEquals(listOf("blood.pdf", "scan.pdf"), List(list.length()) { list.getJSONObject(it).getString("name") })
        val chosen = page.sent("sendChoosePdfs").single().getJSONObject("payload").getJSONArray("arrList")
        // Previews carry each file's bytes in Base64 in img_url; index 1 is scan.pdf.
        assertArrayEquals(pdf, Base64.getDecoder().decode(chosen.getJSONObject(1).getString("img_url")))
        val each = page.sent("chooseMultiplePdfs").filter { it.getJSONObject("payload").has("url") }.map { it.getJSONObject("payload") }
        assertEquals(listOf(200, 200), each.map { it.getInt("code") })
        // Each upload answer carries the preview's id as uuid, so the page can match them; the
        // first answer is for blood.pdf.
        assertEquals(chosen.getJSONObject(0).getString("id"), each[0].getString("uuid"))
        // Fetching the returned url reads the stored upload back from the backend so its bytes can
        // be compared.
        val upload = OkHttpClient().newCall(Request.Builder().url(each[1].getString("url")).build()).execute()
        assertArrayEquals(pdf, upload.body!!.bytes())
        val all = page.sent("chooseMultiplePdfs").last().getJSONObject("payload")
        assertEquals(666, all.getInt("code"))
        assertEquals(2, all.getJSONArray("arrList").length())

        val sentBefore = page.sentData().size
        // 101 × 1024 × 1024 = 105,906,176 bytes; the call is refused with a toast, and the
        // unchanged count shows the page was sent nothing.
        page.home.viewModel.selectMultiplePdf(listOf(LocalFileBean("whole-body.pdf", picked[0].path!!, 101L * 1024 * 1024)))
        page.settle()
        assertEquals("暂不支持超大文件上传，请重新选择后再试！", ShadowToast.getTextOfLatestToast().toString())
        assertEquals(sentBefore, page.sentData().size)
    }

    @Test
    fun savePdfStoresTheDownloadOrReportsTheDenial() {
        val url = served("report.pdf", pdf)
        // With write permission granted, the save is recorded as one insert into MediaStore
        // Downloads, named after the file downloaded into the external cache root.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.call("savePdf", url)
        page.settleUntil { page.sent("savePdf").isNotEmpty() }
        assertEquals("{\"success\":\"保存成功\",\"code\":200}", page.sent("savePdf").single().getJSONObject("payload").toString())
        val stored = shadowOf(page.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, stored.uri)
        assertEquals(downloaded(app.externalCacheDir!!).name, stored.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))

        // Denied now, so savePdf asks again; the refusal is sent to the page typed with the call's
        // name.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.call("savePdf", url)
        page.denyPermissionRequest()
        val denied = page.sent("isDeniedPermission").single().getJSONObject("payload")
        assertEquals("savePdf", denied.getString("type"))
    }

    @Test
    fun sharedPdfIsDownloadedAndHandedToWeChat() {
        val url = served("report.pdf", pdf)
        // The call answers at once with an empty string; the download and the share go on
        // afterwards, and a toast marks their end.
        assertEquals("", page.call("shareFileToWxSession", JSONObject().put("url", url).put("title", "体检报告").toString()))
        page.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertArrayEquals(pdf, downloaded(File(app.externalCacheDir, "shareData")).readBytes())
        // No WeChat is installed here: the share path ends at its notice.
        assertEquals("请您先安装微信", ShadowToast.getTextOfLatestToast().toString())
    }

    @Test
    fun downloadAppReportsProgressInstallsAndCancels() {
        // 200,000 bytes cycling through the byte values, so a cut or reordered copy fails the
        // compare and the download spans several progress reports.
        val apk = ByteArray(200_000) { it.toByte() }
        val url = served("xiaohui.apk", apk)
        page.call("downloadApp", JSONObject().put("mode", "download").put("fileUrl", url).toString())
        // Waits for the first payload whose status is not downloading; since the last one is
        // complete, every earlier one is a progress report.
        page.settleUntil { page.sent("downloadApp").any { it.getJSONObject("payload").getString("status") != "downloading" } }
        val beans = page.sent("downloadApp").map { it.getJSONObject("payload") }
        val percents = beans.dropLast(1).map { it.getInt("percent") }
        // There must be more than two progress reports, in non-decreasing order, reaching 100
        // before the completion payload.
        assertTrue(percents.size > 2 && percents == percents.sorted() && percents.last() == 100)
        val done = beans.last()
        assertEquals("complete", done.getString("status"))
        val path = done.getString("installationPath")
        assertArrayEquals(apk, File(path).readBytes())

        // Install mode takes the downloaded path and starts the package installer with a URI from
        // the utilcode FileProvider authority.
        page.call("downloadApp", JSONObject().put("mode", "install").put("fileUrl", path).toString())
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("com.valronia.xiaohui.utilcode.fileprovider", installer.data!!.authority)

        val sentBefore = page.sentData().size
        // Both calls are posted, so the cancel is queued right behind the download; the job ends
        // cancelled and the page gets no new message.
        page.post("downloadApp", JSONObject().put("mode", "download").put("fileUrl", url).toString())
        page.post("downloadApp", JSONObject().put("mode", "cancel").toString())
        page.settle(1000)
        assertTrue(page.home.viewModel.downloadJob!!.isCancelled)
        assertEquals(sentBefore, page.sentData().size)
    }
}
