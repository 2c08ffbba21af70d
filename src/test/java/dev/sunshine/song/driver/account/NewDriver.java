/*
 * Test helper that registers a new driver through the register screen as a user would. It accepts
 * the protocol and types the phone, requests a code and waits until StubServer has recorded one.
 * It then types matching passwords and that code and submits.
 */
package dev.sunshine.song.driver.account;

import static dev.sunshine.song.driver.AppTest.click;
import static dev.sunshine.song.driver.AppTest.start;
import static dev.sunshine.song.driver.AppTest.type;
import static dev.sunshine.song.driver.AppTest.waitFor;

import android.widget.RadioButton;

import backend.StubServer;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityRegister;

/** Registers a new driver (status 0, not verified) through the register screen; he is then logged in. */
final class NewDriver {
    static final String PHONE = "13912345678";

    static void register() {
        ActivityRegister reg = start(ActivityRegister.class);
        ((RadioButton) reg.findViewById(R.id.register_protocol_radio)).setChecked(true);
        type(reg, R.id.register_phone_edt, PHONE);
        click(reg, R.id.register_captcha_get);
        // The code request is answered asynchronously, so the code is read only once StubServer
        // holds one for this phone.
        waitFor(() -> StubServer.lastCode(PHONE) != null);
        type(reg, R.id.register_password_edt, "pass1234");
        type(reg, R.id.register_confirm_password_edt, "pass1234");
        type(reg, R.id.register_captcha_edt, StubServer.lastCode(PHONE));
        click(reg, R.id.register_submit);
        // The register screen finishing is taken as the sign that registration went through.
        waitFor(reg::isFinishing);
    }
}
