/*
 * Runs every ClaimListTest check on MissingPendingClaimActivity, whose first row is claim 3 and
 * opens MissingPendingClaimDetailsActivity.
 */
package galveza.com.activity

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MissingPendingClaimActivityTest : ClaimListTest(MissingPendingClaimActivity::class.java,
    MissingPendingClaimDetailsActivity::class.java, listOf("Kabir Das", "10-11-2026", "12-11-2026", "9000", "45"), "3")
