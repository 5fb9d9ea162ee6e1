package com.example.app.ui.navigation
