/*
 * Runs the ClaimDetailsTest checks on MissingPendingClaimDetailsActivity for claim id 3.
 */
package galveza.com.activity

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MissingPendingClaimDetailsActivityTest : ClaimDetailsTest(MissingPendingClaimDetailsActivity::class.java, "3")
