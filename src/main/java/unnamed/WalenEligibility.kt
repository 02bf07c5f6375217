/*
 * Runs a blocking HTTP POST on Dispatchers.IO so the calling coroutine's thread is not blocked. It
 * writes the JSON body as UTF-8 and collects the reply lines into one string. A non-2xx status is
 * turned into an exception that the same catch absorbs.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * POSTs the JSON body with token in the "token" header. Returns the response body, or
 * "" on any failure, including a non-2xx status.
 */
suspend fun verifySsn(urlString: String, jsonInputString: String, token: String): String {
    return withContext(Dispatchers.IO) {
        var urlConnection: HttpURLConnection? = null
        var fout: BufferedOutputStream? = null
        var `in`: BufferedReader? = null
        try {
            val url = URL(urlString)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Accept", "application/json, text/plain, */*")
                setRequestProperty("Connection", "keep-alive")
                setRequestProperty("token", token)
                doOutput = true
            }

            // Getting outputStream connects the request, so every setRequestProperty call and
            // doOutput must be set before this line.
            fout = BufferedOutputStream(urlConnection.outputStream)
            val b = jsonInputString.toByteArray(charset("UTF-8"))
            fout.write(b, 0, b.size)
            fout.flush()

            // Check response code
            val code = urlConnection.responseCode
            // Reading responseCode finishes the exchange. For a 2xx code the body comes from
            // inputStream, and for any other code it comes from errorStream.
            if (code in 200..299) {
                `in` = BufferedReader(InputStreamReader(urlConnection.inputStream, "utf-8"))
                var strCurrentLine: String?
                val response = StringBuilder()
                while (`in`.readLine().also { strCurrentLine = it } != null) {
                    // Each line is trimmed and appended with no separator, so the lines "{", "
                    // \"ok\":true" and "}" come back as {"ok":true}.
                    response.append(strCurrentLine?.trim())
                }
                response.toString()
            } else {
                `in` = BufferedReader(InputStreamReader(urlConnection.errorStream, "utf-8"))
                var strCurrentLine: String?
                val errorResponse = StringBuilder()
                while (`in`.readLine().also { strCurrentLine = it } != null) {
                    errorResponse.append(strCurrentLine?.trim())
                }
                // This is caught just below, so the status and error body reach only the printed
                // stack trace while the caller receives "".
                throw Exception("HTTP error code: $code, error response: $errorResponse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            // Closing runs in its own try, so a failure while closing is only printed and does not
            // change the value already produced.
            try {
                fout?.close()
                `in`?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
