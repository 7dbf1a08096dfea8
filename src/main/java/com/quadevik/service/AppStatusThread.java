/*
 * Polls AppStatusService.isAppForeground once a second and copies the answer into the static
 * foreground flag.
 */
package com.quadevik.service;

class AppStatusThread extends Thread{  
	
	AppStatusService service;
    AppStatusThread(AppStatusService service) {
        this.service = service;
    }

	
	@Override  
	public void run() {  
		
	    try {  
	    	while(true){  
	    		Thread.sleep(1000);  
	    		if(AppStatusService.isAppForeground()){  
	    			AppStatusService.foreground = true; //程序在前台了              
	    		}else{  
	    			AppStatusService.foreground = false; //程序在后台  
	    		}  
	    	}  
	        } catch (Exception ex) {  
	            // Any exception, including an InterruptedException from sleep, ends the loop and
	            // stops the polling for good.
	            ex.printStackTrace();
	        }  
	}  
 }
