package com.brarazo.clouddiarysecure

import org.junit.rules.ExternalResource
import stubs.drive.DriveServer

/** Points the app's Drive client at [server] for one test, then stops the server. */
class DriveServerRule(private val server: DriveServer) : ExternalResource() {
    override fun before() {
        // Set before each test body runs and cleared after it, so the setting does not leak into
        // other tests.
        System.setProperty("drive.rootUrl", server.rootUrl)
    }

    override fun after() {
        System.clearProperty("drive.rootUrl")
        server.close()
    }
}
