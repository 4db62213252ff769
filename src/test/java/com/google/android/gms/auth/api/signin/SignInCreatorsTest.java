/*
 * Checks that the sign-in creators read back what the sign-in classes write: an account, a set of
 * sign-in options and a SignInAccount are each passed through roundTrip with their creator and
 * compared with the original.
 */
package com.google.android.gms.auth.api.signin;

import static gms.client.SafeParcelCreatorsTest.roundTrip;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moved sign-in creators read back what the served sign-in classes write. */
@RunWith(RobolectricTestRunner.class)
public class SignInCreatorsTest {

    @Test
    public void signInClassesRoundTrip() {
        // The account carries two scopes, so the round trip has to keep the scope list as well as
        // the email.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(
                new Account("ann@example.com", "com.google"), new Scope("email"), new Scope("profile"));
        GoogleSignInAccount accountCopy = roundTrip(account, new GoogleSignInAccountCreator());
        assertEquals(account, accountCopy);
        assertEquals("ann@example.com", accountCopy.getEmail());

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken("client-id").setHostedDomain("example.com").build();
        GoogleSignInOptions optionsCopy = roundTrip(options, new GoogleSignInOptionsCreator());
        assertEquals(options, optionsCopy);

        SignInAccount signIn = roundTrip(new SignInAccount("ann@example.com", account, "uid-1"), new SignInAccountCreator());
        // The copy's zba() is expected to equal the account given to the SignInAccount.
        assertEquals(account, signIn.zba());
    }
}
