/*
 * Drives the registration flow on the thread that created it, which is the activity's thread
 * because UserRegister creates it as a field. Message 900 starts a connection check and 1000
 * starts the registration, each on a new thread. 1200 turns register.resultCode into success or an
 * error dialog. 1300 and 1400 show the retry dialog, 1100 saves the settings and then finishes,
 * and 1500 only finishes.
 */
package com.privenex.user;

import android.os.Handler;
import android.os.Message;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class RegisterHandler extends Handler {
    
    final UserRegister register;
    
    RegisterHandler(UserRegister register) {
        this.register = register;
    }

    @Override
    public final void handleMessage(Message msg) {
        
        super.handleMessage(msg);
        
        switch (msg.what) {
            
            case 900:
                // 서버의 연결상태를 체크한다
                new Thread(new NetworkCheckTask(this)).start();
                break;

            case 1000:
                new Thread(new UserRegisterTask(this)).start();
                break;    

            case 1100:
                /** 설정값을 저장한 후 종료한다 */
                register.saveSettings(false);
            // 1100 has no break, so after saving it falls through to finish(); 1500 on its own
            // finishes without saving.
            case 1500:
                register.finish();
                break;
                
            case 1200:
                // Codes not listed here go to default and leave messageResId as it was, so the
                // error dialog shows whichever message was set last.
                switch(register.resultCode) {
                    case 18: // 사용자 등록 성공
                        register.registrationSuccess = true;                        // 등록 성공 Item을 설정한다
                        // Success shows no dialog. It returns early and posts 1100, so the
                        // settings are saved with registrationSuccess already true.
                        register.handler.sendEmptyMessage(1100); // 설정을 업데이트 한다
                        return;
                        
                    case 9 :
                        register.messageResId = StringIds.registerError110;
                        break;
                    case 10:
                        register.messageResId = StringIds.registerError111;
                        break;
                    case 11:
                        register.messageResId = StringIds.registerError112;
                        break;
                        
                    // These codes share one general message; codes 9–11 each get their own.
                    case 4 :
                    case 5 :
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        register.messageResId = StringIds.registerErrorGeneral;
                        break;

                    default: break;
                }
                register.showRegisterDialog(4000);
                break;

            case 1300:
                register.messageResId = StringIds.registerRetryMessage;
                register.showRegisterDialog(3000);
                break;

            case 1400:
                register.messageResId = StringIds.registerRetryMessage;
                register.showRegisterDialog(3000);
                break;

            default:
                break;
        }                
    }
}
