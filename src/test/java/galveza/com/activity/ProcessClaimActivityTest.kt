/*
 * Runs every ClaimListTest check on ProcessClaimActivity, whose first row is claim 1 and opens
 * ProcessClaimDetailsActivity.
 */
package galveza.com.activity

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcessClaimActivityTest : ClaimListTest(ProcessClaimActivity::class.java, ProcessClaimDetailsActivity::class.java,
    listOf("Kiran Shah", "2-12-2026", "5-12-2026", "18000", "90"), "1")
