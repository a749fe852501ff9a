/*
 * Runs the ClaimDetailsTest checks on ProcessClaimDetailsActivity for claim id 1.
 */
package galveza.com.activity

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcessClaimDetailsActivityTest : ClaimDetailsTest(ProcessClaimDetailsActivity::class.java, "1")
